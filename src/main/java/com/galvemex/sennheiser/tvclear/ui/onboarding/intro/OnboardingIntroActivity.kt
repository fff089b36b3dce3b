package com.galvemex.sennheiser.tvclear.ui.onboarding.intro

import android.os.Bundle
import app.databinding.SimpleContentBinding
import app.onboarding2.OnboardingIntroListener
import app.onboarding2.OnboardingIntroViewModel
import com.sennheiser.tvclear.R
import onboarding2.BaseConfigureActivity
import onboarding2.OnboardingStep

/**
 * First onboarding screen when no earbuds are stored: the primary button sets them up now (every
 * remaining step), the secondary one leaves pairing and setup for later and goes through the
 * remaining steps without them.
 */
class OnboardingIntroActivity : BaseConfigureActivity<OnboardingIntroViewModel, SimpleContentBinding>(), OnboardingIntroListener {

    override val layoutId = R.layout.activity_onboarding_intro

    override val viewModelClass = OnboardingIntroViewModel::class.java

    override fun getFlowType() = OnboardingStep.Intro

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = this
    }

    /**
     * "Later": the pairing steps and the earbud setup are dropped from the remaining steps.
     */
    override fun onEnter() {
        val pairingSteps = OnboardingStep.OnboardingFlows.pairing - OnboardingStep.GoToHome
        intent.putExtra("remaining_onboarding_steps", ArrayList(getRemainingSteps() - pairingSteps.toSet()))
        continueOnboarding()
    }

    /**
     * "Set up now": on through every remaining step.
     */
    override fun onExit() {
        continueOnboarding()
    }
}
