package app.onboarding

import viewdata.BaseViewData
import androidx.databinding.ObservableInt

/**
 * Contains data for onboarding step data.
 */
data class OnboardingConfigureViewData(
    @JvmField val currentStep: ObservableInt = ObservableInt(0),
    @JvmField val totalSteps: ObservableInt = ObservableInt(0)
): BaseViewData()
