package about

import app.deviceinfo.DeviceActions

/**
 * The About screen's actions. Its binding calls them by row position: the version row (1), the
 * privacy row (2) and the licences row (3).
 */
interface AboutActionHandler : DeviceActions {
    fun openPrivacy()
    fun openLicenses()
    fun onVersionClicked()

    override fun onDeleteClicked() = onVersionClicked()
    override fun onRenameClicked() = openPrivacy()
    override fun onSettingsClicked() = openLicenses()
}
