package app.ui.listeners

/** The privacy screen's action: its button opens the privacy policy. */
interface TapHandler {
    fun openPrivacyPolicy()
}
