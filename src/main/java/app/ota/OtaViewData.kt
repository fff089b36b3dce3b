/*
 * Observable state for the firmware update screen: the connected earbuds and cradle, battery,
 * network and Bluetooth readiness, the target firmware version, language and products, and the
 * current update state and progress. The battery and network flags default to true and Bluetooth
 * to false, so readiness holds until something reports otherwise. The alias getters return these
 * same observable objects. The companion's isUpdating reduces an UpdateState to an in-progress
 * flag.
 */
package app.ota

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import nl.cynevo.t4.device.FirmwareVersion
import app.setup.Language
import app.update.UpdateState
import viewdata.BaseViewData
import nl.cynevo.t4.device.CynevoCradle
import nl.cynevo.t4.device.CynevoDevice
import nl.cynevo.t4.device.CynevoEarbuds

data class OtaViewData(
        val connectedEarbuds: ObservableField<CynevoEarbuds?> = ObservableField(),
        val connectedCradle: ObservableField<CynevoCradle?> = ObservableField(),
        val sufficientPhoneBattery: ObservableBoolean = ObservableBoolean(true),
        val sufficientDeviceBattery: ObservableBoolean = ObservableBoolean(true),
        val networkConnected: ObservableBoolean = ObservableBoolean(true),
        val targetFirmwareVersion: ObservableField<FirmwareVersion> = ObservableField(),
        val targetFirmwareLanguage: ObservableField<Language> = ObservableField(),
        val targetProducts: ObservableField<ArrayList<CynevoDevice.Type>> = ObservableField(),
        val languageUpdate: ObservableBoolean = ObservableBoolean(false),
        val currentState: ObservableField<UpdateState> = ObservableField(),
        val currentProgress: ObservableInt = ObservableInt(0),
        val bluetoothEnabled: ObservableBoolean = ObservableBoolean(false)
) : BaseViewData() {

    // The names the update screen and its binding read these fields under.
    val earbudsDevice get() = connectedEarbuds
    val cradleDevice get() = connectedCradle
    /**
     * batteryOk is the phone battery flag itself, not a combination with the device battery, so
     * setting either name changes both.
     */
    val batteryOk get() = sufficientPhoneBattery
    val phoneBatterySufficient get() = sufficientPhoneBattery
    val deviceBatterySufficient get() = sufficientDeviceBattery
    /**
     * deviceTypes is the same observable as targetProducts, so changes made through either name
     * are seen through both.
     */
    val deviceTypes get() = targetProducts
    val targetLanguage get() = targetFirmwareLanguage
    /**
     * updateEnabled reflects only the network flag; battery and Bluetooth state do not affect it.
     */
    val updateEnabled get() = networkConnected
    val updateStatus get() = currentState

    companion object {
        /**
         * True only for Connect, Download, Verify, Prepare and Update; every other state counts as
         * not updating.
         */
        fun isUpdating(value: UpdateState?): Boolean {
            // A null value returns false, because the array holds only non-null states. Download,
            // for example, returns true.
            return arrayOf(UpdateState.Connect, UpdateState.Download, UpdateState.Verify, UpdateState.Prepare, UpdateState.Update).contains(value)
        }
    }
}
