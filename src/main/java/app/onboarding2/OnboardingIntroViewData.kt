/*
 * View data holding one observable boolean, dummy, which starts as false.
 */
package app.onboarding2

import androidx.databinding.ObservableBoolean
import viewdata.BaseViewData

data class OnboardingIntroViewData(
    val dummy: ObservableBoolean = ObservableBoolean(false)
) : BaseViewData()
