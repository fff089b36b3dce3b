package device

import app.killswitch.api.KillSwitchApi
import com.galvemex.sennheiser.tvclear.BaseApp
import com.galvemex.sennheiser.tvclear.ui.killswitch.KillswitchActivity

/**
 * The kill switch's client that BaseApp installs: an update required or the end of life opens the
 * app's own kill-switch screen as the only one of its task; a newer version alone shows nothing.
 */
class DeviceStatsClient(private val app: BaseApp) : KillSwitchApi {
    override fun showWarning(title: String?, message: String?) {}

    override fun showUpdateRequired(title: String?, message: String?) =
        app.startActivity(KillswitchActivity.Launcher.createIntent(app, false))

    override fun showEndOfLife() = app.startActivity(KillswitchActivity.Launcher.createIntent(app, true))
}
