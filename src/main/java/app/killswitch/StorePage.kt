package app.killswitch

import android.content.Intent
import com.galvemex.sennheiser.tvclear.BaseApp

/**
 * Opens the app's store page (the kill-switch config's store URI, which BaseApp sets at start):
 * the kill-switch screen's update button and the About screen's version tap lead there.
 */
fun openStorePage() {
    val intent = Intent(Intent.ACTION_VIEW, KillSwitchManager.config!!.storeUri)
    // Started from the application context, so it needs a task of its own.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    BaseApp.instance.startActivity(intent)
}
