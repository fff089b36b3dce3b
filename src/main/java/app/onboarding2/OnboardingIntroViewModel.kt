/*
 * View model for the onboarding intro that holds a private OnboardingIntroViewData instance.
 */
package app.onboarding2

import app.ui.base.ViewModelFactoryHelper

class OnboardingIntroViewModel : ViewModelFactoryHelper() {

    private val _viewData = OnboardingIntroViewData()
}
