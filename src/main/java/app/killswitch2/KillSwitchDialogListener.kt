package app.killswitch2

import android.content.DialogInterface
import android.content.Intent
import app.killswitch.KillSwitchConfig2
import nl.brimelin.killswitch.defaults.KillSwitchAlertActivity

/**
 * Opens the store page from the kill switch config when the dialog button is clicked.
 */
class KillSwitchDialogListener(
    private val activity: KillSwitchAlertActivity,
    private val config: KillSwitchConfig2
) : DialogInterface.OnClickListener {
    /**
     * Ignores the dialog and which button was clicked; every click opens the store URI with
     * ACTION_VIEW and leaves the dialog open.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Intent.ACTION_VIEW, config.store.storeUri)
        activity.startActivity(intent)
    }
}
