package bluetooth.disabled

/**
 * Action handler of the Bluetooth-disabled screen's layout: its button asks the system to turn
 * Bluetooth on.
 */
interface BluetoothDisabledView {
    fun requestEnableBluetooth()
}
