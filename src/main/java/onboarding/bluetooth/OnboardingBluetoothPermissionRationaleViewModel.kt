/*
 * View model for the Bluetooth permission rationale onboarding screen that exposes fresh view
 * data.
 */
package onboarding.bluetooth

import app.ui.base.ViewModelFactoryHelper

class OnboardingBluetoothPermissionRationaleViewModel : ViewModelFactoryHelper() {

    val viewData = OnboardingBluetoothPermissionRationaleViewData()

}
