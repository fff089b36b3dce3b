/*
 * Implements the kill switch callbacks by launching KillSwitchAlertActivity when an update is
 * required or end of life is reached, and ignoring warnings. Both launching methods build the same
 * intent. They differ only in the KillSwitchReason put under the alertIntent extra. The config
 * given at construction, which may be null, travels under killSwitchConfig.
 */
package app.killswitch2

import android.content.Context
import android.content.Intent
import app.killswitch.KillSwitchConfig2
import app.killswitch.api.KillSwitchApi
import nl.brimelin.killswitch.defaults.KillSwitchAlertActivity

/**
 * Opens [KillSwitchAlertActivity] when an update is required or the end of life is reached.
 */
class KillSwitchNotifier(
    private val appContext: Context,
    private val killSwitchConfig: KillSwitchConfig2?
) : KillSwitchApi {
    override fun showWarning(title: String?, message: String?) {
        //Do nothing
    }

    override fun showUpdateRequired(title: String?, message: String?) {
        val intent = Intent(appContext, KillSwitchAlertActivity::class.java)
        intent.putExtra("alertIntent", KillSwitchReason.UPDATE_REQUIRED)
        intent.putExtra("killSwitchConfig", killSwitchConfig)
        // appContext need not be an Activity, and starting an activity from a non-activity Context
        // requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        appContext.startActivity(intent)
    }

    override fun showEndOfLife() {
        val intent = Intent(appContext, KillSwitchAlertActivity::class.java)
        intent.putExtra("alertIntent", KillSwitchReason.END_OF_LIFE)
        intent.putExtra("killSwitchConfig", killSwitchConfig)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        appContext.startActivity(intent)
    }
}
