/*
 * Ends the pairing part of onboarding and lets the user either go on to earbud configuration or
 * skip it. Both paths log an event and edit the step list held in the intent extra
 * "remaining_onboarding_steps". Only after that edit do they call continueOnboarding.
 */
package com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.finished

import android.os.Bundle
import app.analytics.AnalyticsLogger
import app.databinding.ToolbarModelBinding
import app.ui.navigation.BackButtonClickListener
import com.sennheiser.tvclear.R
import onboarding2.BaseConfigureActivity
import onboarding2.OnboardingStep
import toolbar.ToolbarModel
import pairingfinished.OnboardingPairingFinishedViewModel

class OnboardingPairingFinishedActivity :
    BaseConfigureActivity<OnboardingPairingFinishedViewModel, ToolbarModelBinding>(),
    ToolbarModel {

    override val layoutId = R.layout.activity_onboarding_pairing_finished

    override val viewModelClass = OnboardingPairingFinishedViewModel::class.java

    override val screenId = 13

    override fun getFlowType() = OnboardingStep.PairingFinished

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both events are logged on every onCreate, so a recreated activity logs them again.
        AnalyticsLogger.logEvent(13, null)
        AnalyticsLogger.logEvent(1, null)

        binding.model = this
        binding.toolbar.setNavigationOnClickListener(BackButtonClickListener(this, 3))
    }

    override fun onBack() {
        AnalyticsLogger.logEvent(2, null)

        val steps = remainingSteps()
        // Prepends ConfigureEarbuds only when it is absent, so it never appears twice; e.g. [A, B]
        // becomes [ConfigureEarbuds, A, B].
        if (OnboardingStep.ConfigureEarbuds !in steps) {
            // Put the earbud configuration step in front of the remaining steps
            val updatedSteps = arrayOf(OnboardingStep.ConfigureEarbuds, *steps.toTypedArray())
            intent.putExtra("remaining_onboarding_steps", arrayListOf(*updatedSteps))
        }
        continueOnboarding()
    }

    override fun skipConfigureEarbuds() {
        AnalyticsLogger.logEvent(3, null)
        val remainingSteps = remainingSteps()
        // Removes the step if present and does nothing otherwise.
        remainingSteps.remove(OnboardingStep.ConfigureEarbuds)
        intent.putExtra("remaining_onboarding_steps", remainingSteps)
        continueOnboarding()
    }

}
