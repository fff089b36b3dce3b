package app.onboarding

import app.ui.BaseViewData
import androidx.databinding.ObservableInt

/**
 * Contains data for onboarding step data.
 */
data class OnboardingConfigureViewData(
    val currentStep: ObservableInt = ObservableInt(0),
    val totalSteps: ObservableInt = ObservableInt(0)
): BaseViewData()
