/*
 * invoke filters out calls made during a firmware update and calls with an unchanged value. It
 * then hands the preference to the subclass's send, which writes it through SdkManager together
 * with the earbuds' other cached settings. Only a write the device confirmed updates the cached
 * preference and calls notifyChange.
 */
package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import app.earbuds.settings.DeviceConfigurationV1Wrapper
import app.earbuds.settings.DeviceConfigurationV2Wrapper
import callback.ResultCallback
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.SdkManager
import util.BluetoothUtils

/**
 * Turns the voice prompts on or off through the device configuration (V1 or V2, whichever the
 * earbuds have); the other fields are resent as they are. An unchanged preference succeeds
 * without sending.
 */
@Keep
abstract class SetVoicePromptPreferenceFeature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) : BaseFeature<CynevoEarbuds.VoicePromptPreference, CynevoEarbuds>(sdkManager, device, notifyChange) {
    /**
     * Both the V1 and V2 subclasses register under this one key.
     */
    override val deviceFeature = FeatureType.SetVoicePromptPreference

    /**
     * Gets invoke's callback, which updates the cached value before the caller hears the result.
     */
    abstract fun send(value: CynevoEarbuds.VoicePromptPreference, callback: ResultCallback)

    override fun invoke(newValue: CynevoEarbuds.VoicePromptPreference, callback: ResultCallback?) {
        // Nothing is sent while the firmware is being updated; the caller hears false.
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }
        if (device.voicePromptPreference == newValue) {
            callback?.onResult(true)
            return
        }
        send(newValue, object : ResultCallback {
            override fun onResult(success: Boolean) {
                if (success) {
                    // A failed write leaves the old value cached, so a retry with the same value
                    // sends it again.
                    device.voicePromptPreference = newValue
                    notifyChange()
                }
                callback?.onResult(success)
            }
        })
    }
}

@Keep
class SetVoicePromptPreferenceV1Feature(sdkManager: SdkManager, device: CynevoEarbuds, notifyChange: () -> Unit) :
    SetVoicePromptPreferenceFeature(sdkManager, device, notifyChange) {
    /**
     * The two auto-off timers and the case battery level come from the earbuds object as it was
     * last read.
     */
    override fun send(value: CynevoEarbuds.VoicePromptPreference, callback: ResultCallback) = sdkManager.sendDeviceConfiguration(
        device.type,
        DeviceConfigurationV1Wrapper(value, device.idleAndConnectedAutoOffTimer, device.idleAndDisconnectedAutoOffTimer, device.caseBatteryLevel),
        callback
    )
}

@Keep
class SetVoicePromptPreferenceV2Feature(sdkManager: SdkManager, device: CynevoEarbuds, notifyChange: () -> Unit) :
    SetVoicePromptPreferenceFeature(sdkManager, device, notifyChange) {
    /**
     * The left and right signal levels are packed as indices by BluetoothUtils.toIndex, using
     * range constants of DeviceConfigurationV2Wrapper.
     */
    override fun send(value: CynevoEarbuds.VoicePromptPreference, callback: ResultCallback) = sdkManager.sendDeviceConfigurationV2(
        device.type,
        DeviceConfigurationV2Wrapper(
            value, device.vpuPreference, device.audioMode, device.outInEarDetectPreference,
            BluetoothUtils.toIndex(
                device.leftSignalLevel,
                DeviceConfigurationV2Wrapper.roxxorVolumeRange,
                DeviceConfigurationV2Wrapper.volumeBalanceRange
            ),
            BluetoothUtils.toIndex(device.rightSignalLevel, DeviceConfigurationV2Wrapper.balanceRange, DeviceConfigurationV2Wrapper.roxxorRange)
        ),
        callback
    )
}
