/*
 * Shows the privacy settings screen. It binds itself as the tap handler along with the view
 * model's state, and passes every change of the switch to the view model's enable with the new
 * checked value.
 */
package com.galvemex.sennheiser.tvclear.ui.about.privacy

import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.ui.onboarding.datacollection.legalcontent.LegalContentActivity
import app.databinding.SwitchToolbarBinding
import privacy.PrivacyViewModel
import app.ui.listeners.TapHandler
import app.setup.LegalDocument

class PrivacyActivity : BaseActivity<PrivacyViewModel, SwitchToolbarBinding>(), TapHandler {
    override val layoutId: Int = R.layout.activity_privacy
    override val viewModelClass: Class<PrivacyViewModel> = PrivacyViewModel::class.java

    override val screenId: Int
        get() = 42

    /**
     * Opens the shared legal content screen, with the "content_type" extra choosing the privacy
     * policy as the document to show.
     */
    override fun openPrivacyPolicy() {
        startActivity(
            Intent(
                this,
                LegalContentActivity::class.java
            ).putExtra(
                "content_type",
                LegalDocument.PrivacyPolicy
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.actionModel = this
        binding.stateModel = viewModel.stateModel

        binding.toolbar.setNavigationOnClickListener { onBackRequested() }

        // The listener fires for user taps and also when the checked state is set from code, and
        // it does not tell the two apart.
        binding.switchView.setOnCheckedChangeListener { _, enabled ->
            viewModel.enable(enabled)
        }
    }
}
