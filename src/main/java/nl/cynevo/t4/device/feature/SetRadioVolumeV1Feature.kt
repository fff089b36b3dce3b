/*
 * Sets the radio volume through an AudioStatusV1Wrapper in which value, converted by
 * BluetoothUtils.toIndex, fills the fourth argument. invoke rejects during an update and answers
 * true when device.leftSignalLevel already equals value. The remaining arguments are rebuilt from
 * the device with the same range pairs used by SetPlayerStatusFeature and SetHfpVolumeFeature.
 * After sdkManager accepts, the stored level is derived with AppProvider.fromIndex and
 * notifyChange fires, and the caller's callback gets the result either way.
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
class SetRadioVolumeV1Feature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) : BaseFeature<Int, CynevoEarbuds>(sdkManager, device, notifyChange) {
    override val deviceFeature: FeatureType get() {
        // Shares FeatureType.SetRadioVolume with SetRadioVolumeV2Feature.
        return FeatureType.SetRadioVolume
    }

    override fun invoke(value: Int, callback: ResultCallback?) {
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }
        // Comparison uses the raw argument, so with leftSignalLevel 4 and value 4 the caller gets
        // true without a send.
        if (device.leftSignalLevel == value) {
            callback?.onResult(true)
            return
        }

        // Update the device settings
        val audioStatus = AudioStatusV1Wrapper(
            device.playerStatus,
            BluetoothUtils.toIndex(
                device.leftFirmwareVersion,
                AudioStatusV1Wrapper.a2dpVolumeRange,
                AudioStatusV1Wrapper.hfpVolumeRange
            ),
            BluetoothUtils.toIndex(
                device.rightFirmwareVersion,
                AudioStatusV1Wrapper.dmVolumeRange,
                AudioStatusV1Wrapper.voiceVolumeRange
            ),
            BluetoothUtils.toIndex(
                value,
                AudioStatusV1Wrapper.sideToneRange,
                AudioStatusV1Wrapper.ancLevelRange
            ),
            BluetoothUtils.toIndex(
                device.rightSignalLevel,
                AudioStatusV1Wrapper.balanceRange,
                AudioStatusV1Wrapper.micGainRange
            )
        )
        sdkManager.sendAudioStatus(device.type, audioStatus, object : ResultCallback {
            override fun onResult(accepted: Boolean) {
                if (accepted) {
                    // The stored level comes from fromIndex with sideToneRange only, not the raw
                    // argument.
                    device.leftSignalLevel = AppProvider.fromIndex(
                        value,
                        AudioStatusV1Wrapper.sideToneRange
                    )
                    notifyChange()
                }
                // Runs on both outcomes, after notifyChange when accepted.
                callback?.onResult(accepted)
            }
        })
    }
}
