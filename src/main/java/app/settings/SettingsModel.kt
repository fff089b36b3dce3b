package app.settings

/** The primary button of a toolbar-and-list screen: its binding calls [onClick] on a tap. */
interface SettingsModel {
    fun onClick()
}
