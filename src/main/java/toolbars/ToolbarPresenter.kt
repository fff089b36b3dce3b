package toolbars

/**
 * Handler of the Bluetooth-permission screen's two buttons: the primary one asks for the
 * permissions, the secondary one explains why they are needed.
 */
interface ToolbarPresenter {
    fun requestPermissions()

    fun openPermissionRationale()
}
