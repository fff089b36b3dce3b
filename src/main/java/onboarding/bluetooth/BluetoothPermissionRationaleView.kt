package onboarding.bluetooth

/**
 * Handler of the Bluetooth-permission rationale screen's button, which asks for the permissions
 * again.
 */
interface BluetoothPermissionRationaleView {
    fun requestPermissions()
}
