/*
 * Changes the earbuds' active audio mode by resending the whole V1 audio configuration with only
 * the mode replaced. invoke rejects with false while updating and answers true without sending
 * when the mode is already set. Every other field is taken from the device's current state and
 * sent with its present value. The device's audioMode changes only after the send reports success,
 * and notifyChange runs before the caller's callback.
 */
package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.SdkManager
import app.earbuds.settings.AudioConfigurationV1Wrapper
import app.earbuds.settings.DigitalTransparencyWrapper

/**
 * Set active audio mode using the V1 audio configuration command
 *
 * @param sdkManager SdkManager
 * @param device Device instance to be associated with the feature
 */
@Keep
class SetActiveAudioModeV1Feature(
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
        // The new mode goes inside the DigitalTransparencyWrapper, next to the device's current
        // transparency levels.
        val command = AudioConfigurationV1Wrapper(
            device.ancMode,
            device.ancProfile,
            device.autoVolumePreference,
            device.outInEarDetectPreference,
            device.vpuPreference,
            DigitalTransparencyWrapper(
                newValue,
                device.transparencyLevel,
                device.lastTransparencyLevel,
                device.pendingTransparencyLevel
            ),
            device.qualaTia
        )
        sdkManager.sendAudioConfiguration(device.type, command, object : ResultCallback {
            override fun onResult(success: Boolean) {
                if (success) {
                    device.audioMode = newValue
                    notifyChange()
                }
                // On failure audioMode keeps its old value and the caller simply receives false.
                callback?.onResult(success)
            }
        })
    }
}
