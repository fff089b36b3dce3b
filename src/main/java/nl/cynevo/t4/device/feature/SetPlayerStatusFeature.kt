/*
 * Sets the player status by resending the full AudioStatusV1Wrapper with value as its first
 * argument. invoke rejects with false during an update and returns true without sending when the
 * status already matches. The four numeric fields are rebuilt from device state with
 * BluetoothUtils.toIndex, using the same range pairs as the HFP and radio V1 features, so the
 * three features send those fields in one form. On acceptance device.playerStatus is updated and
 * notifyChange runs before the caller's callback.
 */
package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import app.earbuds.settings.AudioStatusV1Wrapper
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.device.CynevoEarbuds.PlayerStatus
import nl.cynevo.t4.platform.SdkManager
import util.BluetoothUtils

@Keep
class SetPlayerStatusFeature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) : BaseFeature<PlayerStatus, CynevoEarbuds>(sdkManager, device, notifyChange) {
    override val deviceFeature: FeatureType get() {
        return FeatureType.SetPlayerStatus
    }

    override fun invoke(value: PlayerStatus, callback: ResultCallback?) {
        // A firmware update blocks the change and reports false.
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }
        // An unchanged status costs no Bluetooth write and triggers no notifyChange.
        if (device.playerStatus == value) {
            callback?.onResult(true)
            return
        }

        // Update the device
        val audioStatus = AudioStatusV1Wrapper(
            value,
            BluetoothUtils.toIndex(device.leftFirmwareVersion, AudioStatusV1Wrapper.a2dpVolumeRange, AudioStatusV1Wrapper.hfpVolumeRange),
            BluetoothUtils.toIndex(device.rightFirmwareVersion, AudioStatusV1Wrapper.dmVolumeRange, AudioStatusV1Wrapper.voiceVolumeRange),
            BluetoothUtils.toIndex(device.leftSignalLevel, AudioStatusV1Wrapper.sideToneRange, AudioStatusV1Wrapper.ancLevelRange),
            BluetoothUtils.toIndex(device.rightSignalLevel, AudioStatusV1Wrapper.balanceRange, AudioStatusV1Wrapper.micGainRange)
        )
        sdkManager.sendAudioStatus(
            device.type,
            audioStatus,
            object : ResultCallback {
                override fun onResult(accepted: Boolean) {
                    if (accepted) {
                        // The stored enum is the same value that was sent, with no index
                        // conversion.
                        device.playerStatus = value
                        notifyChange()
                    }
                    callback?.onResult(accepted)
                }
            })
    }
}
