/*
 * Sets the earbuds' auto-volume preference through the same audio-configuration path as the other
 * audio settings. The method refuses with false while the device is updating and answers true
 * without sending when the value is unchanged. Otherwise it rebuilds the full configuration from
 * the device state with only the preference swapped in. The preference and notifyChange are
 * updated only after success.
 */
package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import app.earbuds.settings.AudioConfigurationV1Wrapper
import app.earbuds.settings.DigitalTransparencyWrapper
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.SdkManager

@Keep
internal class SetAutoVolumeFeature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) :
    BaseFeature<CynevoEarbuds.AutoVolumePreference, CynevoEarbuds>(
        sdkManager,
        device,
        notifyChange
    ) {

    override val deviceFeature: FeatureType
        get() = FeatureType.SetAutoVolumePreference

    override fun invoke(newValue: CynevoEarbuds.AutoVolumePreference, callback: ResultCallback?) {

        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }

        // Equal preference: no configuration is sent and the result is true.
        if (device.autoVolumePreference == newValue) {
            callback?.onResult(true)
            return
        }

        // The new preference goes in the third position; the ANC mode, profile, ear-detect, VPU,
        // transparency and qualaTia values are copied unchanged from the device.
        val audioConfig =
            AudioConfigurationV1Wrapper(
                device.ancMode,
                device.ancProfile,
                newValue,
                device.outInEarDetectPreference,
                device.vpuPreference,
                DigitalTransparencyWrapper(
                    device.audioMode,
                    device.transparencyLevel,
                    device.lastTransparencyLevel,
                    device.pendingTransparencyLevel
                ),
                device.qualaTia
            )

        sdkManager.sendAudioConfiguration(device.type, audioConfig, object : ResultCallback {
            override fun onResult(success: Boolean) {
                // Only a successful send writes the new preference and notifies. On failure, the
                // caller just receives false.
                if (success) {
                    device.autoVolumePreference = newValue
                    notifyChange()
                }
                callback?.onResult(success)
            }
        })
    }
}
