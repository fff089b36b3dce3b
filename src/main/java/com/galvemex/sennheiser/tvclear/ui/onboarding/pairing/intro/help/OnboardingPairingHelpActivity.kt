/*
 * Shows a pairing help screen whose third bullet shows the pairing button icon in place of a
 * placeholder word, using the same span technique as the pairing intro screen.
 */
package com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.intro.help

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import app.databinding.ToolbarTextBinding
import app.ui.base.BaseActivity
import app.ui.listeners.ActionClickListener
import com.sennheiser.tvclear.R
import pairinghelp.OnboardingPairingHelpViewModel
import html.HtmlParser

class OnboardingPairingHelpActivity :
    BaseActivity<OnboardingPairingHelpViewModel, ToolbarTextBinding>() {

    override val layoutId = R.layout.activity_onboarding_pairing_help

    override val viewModelClass = OnboardingPairingHelpViewModel::class.java

    override val screenId = 8

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the result is RESULT_CANCELED unless later code changes it.
        setResult(RESULT_CANCELED)
        super.onCreate(savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 6))

        // The placeholder text is replaced by the pairing button icon
        val pairButtonText =
            SpannableString(HtmlParser.parse(getString(R.string.onboarding_pairing_help_bullet_3, "replaceable")))
        val imageDrawable = ImageSpan(this, R.drawable.ic_pairing_button, ImageSpan.ALIGN_BASELINE)
        val insertPoint = pairButtonText.indexOf("replaceable")
        pairButtonText.setSpan(
            imageDrawable,
            insertPoint,
            insertPoint + 11,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.titleView.text = pairButtonText
    }

}
