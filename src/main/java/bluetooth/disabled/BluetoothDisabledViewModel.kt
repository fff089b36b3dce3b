/*
 * View model for the Bluetooth-disabled screen that exposes a fresh view data instance.
 */
package bluetooth.disabled

import app.ui.base.ViewModelFactoryHelper

class BluetoothDisabledViewModel : ViewModelFactoryHelper() {

    val viewData = BluetoothDisabledViewData()

}
