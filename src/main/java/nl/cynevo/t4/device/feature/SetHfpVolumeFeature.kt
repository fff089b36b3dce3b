/*
 * Sends a new value to the earbuds inside an AudioStatusV1Wrapper and, once the SDK accepts it,
 * records it on device.rightFirmwareVersion. invoke refuses while device.isUpdating and answers
 * true at once when the stored value already matches. Otherwise it rebuilds the whole audio status
 * from the device's current fields, with only the third constructor argument taken from value, and
 * hands it to sdkManager.sendAudioStatus. The device is changed and notifyChange fires only inside
 * the acceptance callback, and the caller's optional callback receives the same accepted flag.
 */
package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import util.BluetoothUtils
import app.earbuds.settings.AudioStatusV1Wrapper
import common.AppProvider
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.SdkManager

@Keep
class SetHfpVolumeFeature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) : BaseFeature<Int, CynevoEarbuds>(sdkManager, device, notifyChange) {
    override val deviceFeature: FeatureType get() {
        return FeatureType.SetHfpVolume
    }

    override fun invoke(value: Int, callback: ResultCallback?) {
        // While an update is running, the request is rejected with false and nothing is sent.
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }
        // Equal values skip the round trip: with rightFirmwareVersion 7 and value 7 the caller
        // gets true and notifyChange is not called.
        if (device.rightFirmwareVersion == value) {
            callback?.onResult(true)
            return
        }

        val audioStatus: AudioStatusV1Wrapper
        val audioMode = device.playerStatus
        // Each field passes through BluetoothUtils.toIndex with two ranges; the local names differ
        // from the device properties they read, so match them to the wrapper by argument position.
        val leftSignalLevel = BluetoothUtils.toIndex(
            device.leftFirmwareVersion,
            AudioStatusV1Wrapper.a2dpVolumeRange,
            AudioStatusV1Wrapper.hfpVolumeRange
        )
        val rightSignalLevel = BluetoothUtils.toIndex(
            value,
            AudioStatusV1Wrapper.dmVolumeRange,
            AudioStatusV1Wrapper.voiceVolumeRange
        )
        val leftFirmwareVersion = BluetoothUtils.toIndex(
            device.leftSignalLevel,
            AudioStatusV1Wrapper.sideToneRange,
            AudioStatusV1Wrapper.ancLevelRange
        )
        val rightFirmwareVersion = BluetoothUtils.toIndex(
            device.rightSignalLevel,
            AudioStatusV1Wrapper.balanceRange,
            AudioStatusV1Wrapper.micGainRange
        )

        audioStatus = AudioStatusV1Wrapper(
            audioMode,
            leftSignalLevel,
            rightSignalLevel,
            leftFirmwareVersion,
            rightFirmwareVersion
        )
        sdkManager.sendAudioStatus(device.type, audioStatus, object : ResultCallback {
            override fun onResult(accepted: Boolean) {
                if (accepted) {
                    // The stored value goes through AppProvider.fromIndex with dmVolumeRange only,
                    // while the outgoing copy used toIndex with dmVolumeRange and
                    // voiceVolumeRange.
                    device.rightFirmwareVersion = AppProvider.fromIndex(
                        value,
                        AudioStatusV1Wrapper.dmVolumeRange
                    )
                    notifyChange()
                }
                // Runs for both outcomes, so the caller hears back whenever sendAudioStatus
                // reports a result.
                callback?.onResult(accepted)
            }
        })
    }
}
