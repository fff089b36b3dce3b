/*
 * Sets the out-in-ear detect preference through a DeviceConfigurationV2Wrapper and
 * sdkManager.sendDeviceConfigurationV2. invoke rejects during an update and returns true at once
 * when the preference is unchanged. Otherwise the wrapper takes three device fields, then value,
 * then two indices derived from leftSignalLevel and rightSignalLevel with BluetoothUtils.toIndex.
 * The device preference is updated and notifyChange fires only on acceptance, and the optional
 * caller callback receives the result either way.
 */
package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import app.earbuds.settings.DeviceConfigurationV2Wrapper
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.device.CynevoEarbuds.OutInEarDetectPreference
import nl.cynevo.t4.platform.SdkManager
import util.BluetoothUtils

@Keep
class SetOutInEarDetectPreferenceV2Feature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) : BaseFeature<OutInEarDetectPreference, CynevoEarbuds>(sdkManager, device, notifyChange) {
    /**
     * Shares FeatureType.SetOutInEarDetectPreference with the V1 feature.
     */
    override val deviceFeature: FeatureType get() {
        return FeatureType.SetOutInEarDetectPreference
    }

    override fun invoke(value: OutInEarDetectPreference, callback: ResultCallback?) {
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }
        // Same value means no send: the caller receives true and no notification fires.
        if (device.outInEarDetectPreference == value) {
            callback?.onResult(true)
            return
        }

        // Update the device
        val deviceSettings = DeviceConfigurationV2Wrapper(
            device.voicePromptPreference,
            device.vpuPreference,
            device.audioMode,
            value,
            BluetoothUtils.toIndex(device.leftSignalLevel, DeviceConfigurationV2Wrapper.roxxorVolumeRange, DeviceConfigurationV2Wrapper.volumeBalanceRange),
            BluetoothUtils.toIndex(device.rightSignalLevel, DeviceConfigurationV2Wrapper.balanceRange, DeviceConfigurationV2Wrapper.roxxorRange)
        )
        sdkManager.sendDeviceConfigurationV2(device.type, deviceSettings, object : ResultCallback {
            override fun onResult(accepted: Boolean) {
                if (accepted) {
                    // Changed only once the configuration write is accepted.
                    device.outInEarDetectPreference = value
                    notifyChange()
                }
                callback?.onResult(accepted)
            }
        })
    }
}
