package com.galvemex.sennheiser.tvclear.ui.qualatia

import android.os.Bundle
import app.ui.review.RatingRequest
import com.sennheiser.tvclear.R
import app.databinding.ToolbarContainerBinding
import app.setup.TransitionAnimation
import qualatia.QualaTiaFragment
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoEarbuds
import jalraren.QualaTiaHolder
import jalraren.ToolbarViewModel
import app.screen.ScreenListener
import settings.BaseSettingsActivity

class QualaTiaActivity : BaseSettingsActivity<QualaTiaHolder, ToolbarContainerBinding>(), ToolbarViewModel,
    ScreenListener {

    override val layoutId = R.layout.activity_hearing_profile
    override val viewModelClass = QualaTiaHolder::class.java
    override val containerId = R.id.fragment_container
    override val titleResId = 0

    override fun applyChanges(earbuds: CynevoEarbuds, bundle: Bundle) {
        bundle.putSerializable(BUNDLE_HEARING_PROFILE, earbuds.qualaTia)
    }

    override fun revertChanges(earbuds: CynevoEarbuds, bundle: Bundle) {
        val qualaTia = bundle.getSerializable(BUNDLE_HEARING_PROFILE) as CynevoEarbuds.QualaTia
        earbuds.setQualaTia(qualaTia) {
        }
    }

    override fun hasUnsavedChanges(earbuds: CynevoEarbuds, backup: Bundle): Boolean {
        val oldQualaTia = backup.getSerializable(BUNDLE_HEARING_PROFILE) as CynevoEarbuds.QualaTia
        val newQualaTia = earbuds.qualaTia
        return oldQualaTia != newQualaTia
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbarModel = this
        binding.model = viewModel
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        val fragment = QualaTiaFragment()
        fragment.isStandalone = true
        fragment.callbacks = this
        showFragment(fragment, false, false)
    }

    override fun onRefresh() {
        val animation = TransitionAnimation.SlideBackward
        val qualaTia = CynevoServices.connectedEarbuds.value?.qualaTia
        if (qualaTia != null) {
            if (qualaTia in arrayOf(CynevoEarbuds.QualaTia.G2, CynevoEarbuds.QualaTia.G3, CynevoEarbuds.QualaTia.G4)) {
                RatingRequest.request(this, 3) {
                    finishWithTransition(TransitionAnimation.SlideBackward)
                }
                return
            }
        }
        finishWithTransition(animation)
    }

    companion object {
        private const val BUNDLE_HEARING_PROFILE = "hearing_profile"
    }
}
