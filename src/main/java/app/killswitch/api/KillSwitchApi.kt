package app.killswitch.api

/**
 * What the kill switch shows: a newer version exists (warning), this version is below the minimum
 * (update required), or the app has reached its end of life.
 */
interface KillSwitchApi {
    fun showWarning(title: String?, message: String?)

    fun showUpdateRequired(title: String?, message: String?)

    fun showEndOfLife()
}
