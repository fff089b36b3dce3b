package state

/**
 * Handler of the notification-permission screen's buttons: the primary one asks for the
 * permission, the secondary one finishes the step without asking.
 */
interface ToolbarState {
    fun requestPermission()

    fun finishPermissionStep()
}
