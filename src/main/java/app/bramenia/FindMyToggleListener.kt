/*
 * Handles the find-my-device toggle. It refreshes the earbuds views and pushes the Enabled or
 * Disabled state to whichever connected earbuds and cradle are present; a device that is not
 * connected is skipped by the null-safe lets. It also logs analytics event 64 with a state label:
 * enabling logs after the devices are set, disabling logs off before them.
 */
package app.bramenia

import androidx.core.os.bundleOf
import app.analytics.AnalyticsLogger
import com.galvemex.sennheiser.tvclear.ui.bramenia.BrameNiaActivity
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoCradle
import nl.cynevo.t4.device.CynevoDevice
import nl.cynevo.t4.device.CynevoEarbuds

class FindMyToggleListener(val activity: BrameNiaActivity) : (Boolean) -> Unit {
    override fun invoke(enable: Boolean) {
        this.activity.updateEarbudsViews()
        if (enable) {
            BrameNiaActivity.fetchPlaying(this.activity)
            val connectedEarbuds = CynevoServices.connectedEarbuds
            (connectedEarbuds.value as CynevoEarbuds?)?.let { device ->
                device.setFindMyDeviceState(CynevoDevice.FindMyDeviceState.Enabled, EarbudCallback(0))
            }
            BrameNiaActivity.fetchPlaying(this.activity)
            val connectedCradle = CynevoServices.connectedCradle
            (connectedCradle.value as CynevoCradle?)?.let { device ->
                device.setFindMyDeviceState(CynevoDevice.FindMyDeviceState.Enabled, EarbudCallback(0))
            }

            // Report which of the connected devices were switched on
            BrameNiaActivity.fetchPlaying(this.activity)
            // bothConnected ends up true only when earbuds and cradle are both present.
            var bothConnected = false
            if (connectedEarbuds.value != null) {
                BrameNiaActivity.fetchPlaying(this.activity)
                bothConnected = connectedCradle.value != null
            }
            // Label examples: earbuds only gives earbuds, cradle only gives charging_case, and
            // both give all_devices; neither connected also falls back to all_devices. The values
            // are read again here, after the devices were set.
            val state = if (bothConnected) {
                "all_devices"
            } else {
                BrameNiaActivity.fetchPlaying(this.activity)
                if (connectedEarbuds.value != null) {
                    "earbuds"
                } else {
                    BrameNiaActivity.fetchPlaying(this.activity)
                    if (connectedCradle.value != null) "charging_case" else "all_devices"
                }
            }
            AnalyticsLogger.logEvent(64, bundleOf(Pair("state", state)))
        } else {
            // Disabling passes a different callback argument per device, 1 for earbuds and 4 for
            // the cradle, where enabling passed 0 to both.
            AnalyticsLogger.logEvent(64, bundleOf(Pair("state", "off")))
            BrameNiaActivity.fetchPlaying(this.activity)
            (CynevoServices.connectedEarbuds.value as CynevoEarbuds?)?.let { device ->
                device.setFindMyDeviceState(CynevoDevice.FindMyDeviceState.Disabled, EarbudCallback(1))
            }
            BrameNiaActivity.fetchPlaying(this.activity)
            (CynevoServices.connectedCradle.value as CynevoCradle?)?.let { device ->
                device.setFindMyDeviceState(CynevoDevice.FindMyDeviceState.Disabled, EarbudCallback(4))
            }
        }
    }
}
