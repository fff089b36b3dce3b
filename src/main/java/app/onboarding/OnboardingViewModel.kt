/*
 * Holds the onboarding progress counters used for data binding, together with the configuration
 * step currently shown.
 */
package app.onboarding

import app.setup.ConfigurationStep
import app.ui.base.ViewModelFactoryHelper

/**
 * Contains data for onboarding step data.
 */
class OnboardingViewModel : ViewModelFactoryHelper() {

    val configureViewData = OnboardingConfigureViewData()

    /**
     * Starts at the first ConfigurationStep in declaration order.
     */
    var currentStep: ConfigurationStep = ConfigurationStep.values().first()

}
