/*
 * Changes the earbuds' active audio mode through the V2 device configuration command, filling
 * every other field from the device's current state. invoke rejects with false while updating and
 * answers true without sending when the mode already matches. audioMode is stored and notifyChange
 * runs only after a successful send, before the caller's callback. It reports the same
 * FeatureType.SetActiveAudioMode as the V1 variant.
 */
package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.SdkManager
import util.BluetoothUtils
import app.earbuds.settings.DeviceConfigurationV2Wrapper

/**
 * Set active audio mode using the V2 device configuration command
 *
 * @param sdkManager SdkManager
 * @param device Device instance to be associated with the feature
 */
@Keep
class SetActiveAudioModeV2Feature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) : BaseFeature<CynevoEarbuds.AudioMode, CynevoEarbuds>(sdkManager, device, notifyChange) {
    override val deviceFeature = FeatureType.SetActiveAudioMode

    override fun invoke(newValue: CynevoEarbuds.AudioMode, callback: ResultCallback?) {
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }
        if (device.audioMode == newValue) {
            callback?.onResult(true)
            return
        }
        // The new mode takes the third slot. The last two fields are the left and right signal
        // levels, each passed through BluetoothUtils.toIndex with its own pair of ranges.
        val command = DeviceConfigurationV2Wrapper(
            device.voicePromptPreference,
            device.vpuPreference,
            newValue,
            device.outInEarDetectPreference,
            BluetoothUtils.toIndex(device.leftSignalLevel, DeviceConfigurationV2Wrapper.roxxorVolumeRange, DeviceConfigurationV2Wrapper.volumeBalanceRange),
            BluetoothUtils.toIndex(device.rightSignalLevel, DeviceConfigurationV2Wrapper.balanceRange, DeviceConfigurationV2Wrapper.roxxorRange)
        )
        sdkManager.sendDeviceConfigurationV2(device.type, command, object : ResultCallback {
            override fun onResult(success: Boolean) {
                if (success) {
                    device.audioMode = newValue
                    notifyChange()
                }
                // A failed send leaves audioMode unchanged and passes false on.
                callback?.onResult(success)
            }
        })
    }
}
