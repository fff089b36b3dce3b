package title

/**
 * Handler of the kill-switch screen's button, which leaves the app.
 */
interface TitleState {
    fun exitApp()
}
