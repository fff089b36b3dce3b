package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.SdkManager
import util.BluetoothUtils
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
        // The volume is mapped onto the earbuds' range. The other three fields reuse the
        // current device values, each mapped onto its own range, so only the volume changes.
        val a2dpVolume = BluetoothUtils.toIndex(newValue, AudioStatusV1Wrapper.a2dpVolumeRange, AudioStatusV1Wrapper.hfpVolumeRange)
        val dmVolume = BluetoothUtils.toIndex(device.rightFirmwareVersion, AudioStatusV1Wrapper.dmVolumeRange, AudioStatusV1Wrapper.voiceVolumeRange)
        val sideTone = BluetoothUtils.toIndex(device.leftSignalLevel, AudioStatusV1Wrapper.sideToneRange, AudioStatusV1Wrapper.ancLevelRange)
        val micGain = BluetoothUtils.toIndex(device.rightSignalLevel, AudioStatusV1Wrapper.balanceRange, AudioStatusV1Wrapper.micGainRange)
        val command = AudioStatusV1Wrapper(playerStatus, a2dpVolume, dmVolume, sideTone, micGain)
        sdkManager.sendAudioStatus(device.type, command, object : ResultCallback {
            override fun onResult(success: Boolean) {
                if (success) {
                    // This is stored only after the device confirms, held within the app's a2dp
                    // range that the sent value was mapped from.
                    device.leftFirmwareVersion = newValue.coerceIn(AudioStatusV1Wrapper.a2dpVolumeRange)
                    notifyChange()
                }
                // The caller's callback receives the result whether or not the request succeeded.
                callback?.onResult(success)
            }
        })
    }
}
