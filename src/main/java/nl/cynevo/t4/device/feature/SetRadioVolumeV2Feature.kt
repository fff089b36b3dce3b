/*
 * Sets the radio volume through a DeviceConfigurationV2Wrapper sent with
 * sdkManager.sendDeviceConfigurationV2. invoke rejects during an update and returns true without
 * sending when device.leftSignalLevel already equals value. Otherwise value, converted by
 * BluetoothUtils.toIndex, becomes the fifth wrapper argument, and the other five are taken from
 * the device. On acceptance the stored level is derived with AppProvider.fromIndex and
 * notifyChange fires, and the caller's callback receives the flag in both cases.
 */
package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import util.BluetoothUtils
import app.earbuds.settings.DeviceConfigurationV2Wrapper
import common.AppProvider
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.SdkManager

@Keep
class SetRadioVolumeV2Feature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) : BaseFeature<Int, CynevoEarbuds>(sdkManager, device, notifyChange) {
    override val deviceFeature: FeatureType get() {
        // Same FeatureType as SetRadioVolumeV1Feature; this one writes the V2 device configuration
        // instead of the audio status.
        return FeatureType.SetRadioVolume
    }

    override fun invoke(value: Int, callback: ResultCallback?) {
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }
        // The raw argument is compared with the stored level, so a matching value returns true
        // with no write.
        if (device.leftSignalLevel == value) {
            callback?.onResult(true)
            return
        }

        // Update the device settings
        val deviceSettings = DeviceConfigurationV2Wrapper(
            device.voicePromptPreference,
            device.vpuPreference,
            device.audioMode,
            device.outInEarDetectPreference,
            BluetoothUtils.toIndex(
                value,
                DeviceConfigurationV2Wrapper.roxxorVolumeRange,
                DeviceConfigurationV2Wrapper.volumeBalanceRange
            ),
            BluetoothUtils.toIndex(
                device.rightSignalLevel,
                DeviceConfigurationV2Wrapper.balanceRange,
                DeviceConfigurationV2Wrapper.roxxorRange
            )
        )
        sdkManager.sendDeviceConfigurationV2(device.type, deviceSettings, object : ResultCallback {
            override fun onResult(accepted: Boolean) {
                if (accepted) {
                    // Stored through fromIndex with roxxorVolumeRange only, so the kept value may
                    // differ from the raw argument.
                    device.leftSignalLevel = AppProvider.fromIndex(
                        value,
                        DeviceConfigurationV2Wrapper.roxxorVolumeRange
                    )
                    notifyChange()
                }
                callback?.onResult(accepted)
            }
        })
    }
}
