package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.SdkManager
import app.earbuds.settings.AudioStatusV1Wrapper

/**
 * Set A2DP volume feature
 *
 * @param sdkManager SdkManager
 * @param device Device instance to be associated with the feature
 */
@Keep
class SetA2dpVolumeFeature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) : BaseFeature<Int, CynevoEarbuds>(sdkManager, device, notifyChange) {
    override val deviceFeature = FeatureType.SetA2dpVolume

    override operator fun invoke(newValue: Int, callback: ResultCallback?) {
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }
        // When newValue equals device.leftFirmwareVersion, no request is sent and success is
        // reported.
        if (device.leftFirmwareVersion == newValue) {
            callback?.onResult(true)
            return
        }
        val playerStatus = device.playerStatus
        // The volume is clamped to the wrapper's a2dp range. The other three fields reuse the
        // current device values, each clamped to its own range, so only the volume changes.
        val a2dpVolume = newValue.coerceIn(AudioStatusV1Wrapper.a2dpVolumeRange)
        val dmVolume = device.rightFirmwareVersion.coerceIn(AudioStatusV1Wrapper.dmVolumeRange)
        val sideTone = device.leftSignalLevel.coerceIn(AudioStatusV1Wrapper.sideToneRange)
        val micGain = device.rightSignalLevel.coerceIn(AudioStatusV1Wrapper.micGainRange)
        val command = AudioStatusV1Wrapper(playerStatus, a2dpVolume, dmVolume, sideTone, micGain)
        sdkManager.sendSetRequest(device.type, command, object : ResultCallback {
            override fun onResult(success: Boolean) {
                if (success) {
                    // This is stored only after the device confirms. It uses the same clamp as the
                    // sent value, so the cached value matches what was written.
                    device.leftFirmwareVersion = newValue.coerceIn(AudioStatusV1Wrapper.a2dpVolumeRange)
                    notifyChange()
                }
                // The caller's callback receives the result whether or not the request succeeded.
                callback?.onResult(success)
            }
        })
    }
}
