package app.deviceinfo

/** The three rows of the About screen that its binding wires, by position (1, 2, 3). */
interface DeviceActions {
    fun onDeleteClicked()
    fun onRenameClicked()
    fun onSettingsClicked()
}
