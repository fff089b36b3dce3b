/*
 * Shows a blocking kill-switch dialog chosen from the launching intent's extras. Each resume reads
 * the reason and the config. UPDATE_REQUIRED gets a dialog whose button is handled by
 * KillSwitchDialogListener, and END_OF_LIFE gets one with no button. The dialog is dismissed on
 * pause and rebuilt on the next resume, so at most one is held.
 */
package nl.brimelin.killswitch.defaults

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.killswitch.KillSwitchConfig2
import app.killswitch2.KillSwitchDialogListener
import app.killswitch2.KillSwitchReason
import com.karumi.dexter.R

/** Default KillswitchActivity, showing the kill switch alert dialogs. */
class KillSwitchAlertActivity: AppCompatActivity() {

    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place when the window is created.
        setTheme(R.style.Theme_AppCompat_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(com.sennheiser.tvclear.R.layout.activity_kill_switch_alert)
    }

    override fun onResume() {
        super.onResume()

        intent.getSerializableExtra("alertIntent")?.let { alert ->
            val alertIntent = alert as? KillSwitchReason

            intent.getParcelableExtra<Parcelable>("killSwitchConfig")?.let { dataConfig ->

                val killswitchConfig = dataConfig as? KillSwitchConfig2

                // If either extra is missing or has another type, no dialog appears and the screen
                // shows only its layout.
                if(alertIntent != null && killswitchConfig != null){
                    if(alertIntent == KillSwitchReason.UPDATE_REQUIRED){
                        dialog = AlertDialog.Builder(this, killswitchConfig.dialogTheme)
                                .setTitle(killswitchConfig.updateTitle)
                                .setMessage(killswitchConfig.updateMessage)
                                .setPositiveButton(killswitchConfig.updateButtonText, KillSwitchDialogListener(this, killswitchConfig))
                                .setCancelable(false).show()
                    }
                    if(alertIntent == KillSwitchReason.END_OF_LIFE){
                        dialog = AlertDialog.Builder(this, killswitchConfig.dialogTheme)
                                .setTitle(killswitchConfig.endOfLifeTitle)
                                .setMessage(killswitchConfig.endOfLifeMessage)
                                .setCancelable(false).show()
                    }
                }
            }
        }
    }

    override fun onPause() {
        dialog?.dismiss()
        dialog = null
        super.onPause()
    }

    /**
     * Back is swallowed and both dialogs are non-cancelable, so the end-of-life dialog offers no
     * way to leave from this screen.
     */
    override fun onBackPressed() {
        //Do nothing on back pressed.
    }
}
