/*
 * Sets the out-in-ear detect preference through an AudioConfigurationV1Wrapper that carries the
 * full audio configuration. invoke rejects during an update and reports true without sending when
 * the preference already matches. Otherwise it copies every other audio field from the device,
 * including a nested DigitalTransparencyWrapper built from four device fields, and swaps in value
 * at the fourth position. The device preference and notifyChange change only after sdkManager
 * accepts, and the caller's callback always gets the accepted flag.
 */
package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import app.earbuds.settings.AudioConfigurationV1Wrapper
import app.earbuds.settings.DigitalTransparencyWrapper
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.device.CynevoEarbuds.OutInEarDetectPreference
import nl.cynevo.t4.platform.SdkManager

@Keep
class SetOutInEarDetectPreferenceV1Feature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) : BaseFeature<OutInEarDetectPreference, CynevoEarbuds>(sdkManager, device, notifyChange) {
    /**
     * Reports the same FeatureType as SetOutInEarDetectPreferenceV2Feature; only the transport
     * differs.
     */
    override val deviceFeature: FeatureType get() {
        return FeatureType.SetOutInEarDetectPreference
    }

    override fun invoke(value: OutInEarDetectPreference, callback: ResultCallback?) {
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }
        // An unchanged preference answers true immediately without a send or notifyChange.
        if (device.outInEarDetectPreference == value) {
            callback?.onResult(true)
            return
        }

        // Update the device
        val audioConfiguration = AudioConfigurationV1Wrapper(
            device.ancMode,
            device.ancProfile,
            device.autoVolumePreference,
            value,
            device.vpuPreference,
            DigitalTransparencyWrapper(
                device.audioMode,
                device.transparencyLevel,
                device.lastTransparencyLevel,
                device.pendingTransparencyLevel
            ),
            device.qualaTia
        )
        sdkManager.sendAudioConfiguration(
            device.type,
            audioConfiguration,
            object : ResultCallback {
                override fun onResult(accepted: Boolean) {
                    if (accepted) {
                        // Updated only after acceptance so device state follows what the earbuds
                        // took.
                        device.outInEarDetectPreference = value
                        notifyChange()
                    }
                    callback?.onResult(accepted)
                }
            })
    }
}
