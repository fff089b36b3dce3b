/*
 * Shows the onboarding pairing intro, with buttons to open help or continue. Its bullet text has
 * an inline icon of the pairing button in place of a placeholder word. It also observes the
 * connected-earbuds and connecting-status streams from CynevoServices, handing them to
 * ActivityObserver and StatusObserver.
 */
package com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.intro

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import app.databinding.TitleBinding
import app.navigation.NavigationClickListener
import app.ui.base.ActivityObserver
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.intro.help.OnboardingPairingHelpActivity
import nl.cynevo.t4.CynevoServices
import observers.StatusObserver
import onboarding2.BaseConfigureActivity
import onboarding2.OnboardingStep
import actions.ButtonActionHandler
import pairingintro.OnboardingPairingIntroViewModel
import html.HtmlParser

class OnboardingPairingIntroActivity :
    BaseConfigureActivity<OnboardingPairingIntroViewModel, TitleBinding>(),
    ButtonActionHandler {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val layoutId = R.layout.activity_onboarding_pairing_intro

    override val viewModelClass = OnboardingPairingIntroViewModel::class.java

    override val screenId = 7

    override fun getFlowType() = OnboardingStep.PairingIntro

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.actionHandler = this
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 8))

        // The placeholder text is replaced by the pairing button icon
        val pairButtonText =
            SpannableString(HtmlParser.parse(getString(R.string.onboarding_pairing_intro_bullet_2, "replaceable")))
        val imageDrawable = ImageSpan(this, R.drawable.ic_pairing_button, ImageSpan.ALIGN_BASELINE)
        val insertPoint = pairButtonText.indexOf("replaceable")
        pairButtonText.setSpan(
            imageDrawable,
            insertPoint,
            insertPoint + 11,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.titleView.text = pairButtonText

        CynevoServices.connectedEarbuds.observe(this, ActivityObserver(9, this))
        CynevoServices.connectingStatus.observe(this, StatusObserver(4, this))
    }

    override fun openHelp() {
        startActivity(Intent(this, OnboardingPairingHelpActivity::class.java))
    }

    override fun onContinue() {
        continueOnboarding()
    }

}
