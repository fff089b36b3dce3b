/*
 * Sets the earbuds' qualaTia value, the last field of the shared audio configuration that the SDK
 * manager sends as one unit. The method rejects calls during an update and answers true without
 * sending when the value is unchanged. Otherwise every other audio setting is copied from the
 * device and sent with the new value, and notifyChange follows a successful result.
 */
package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import app.earbuds.settings.AudioConfigurationV1Wrapper
import app.earbuds.settings.DigitalTransparencyWrapper
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.SdkManager

@Keep
internal class SetQualaTiaFeature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) :
    BaseFeature<CynevoEarbuds.QualaTia, CynevoEarbuds>(
        sdkManager,
        device,
        notifyChange
    ) {

    override val deviceFeature: FeatureType
        get() = FeatureType.SetQualaTia

    override fun invoke(newValue: CynevoEarbuds.QualaTia, callback: ResultCallback?) {

        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }

        // No change means no send, and the caller still gets true.
        if (device.qualaTia == newValue) {
            callback?.onResult(true)
            return
        }

        // Every field except the last comes from the current device state; newValue goes only into
        // the final qualaTia position.
        val audioConfig = AudioConfigurationV1Wrapper(
            device.ancMode,
            device.ancProfile,
            device.autoVolumePreference,
            device.outInEarDetectPreference,
            device.vpuPreference,
            DigitalTransparencyWrapper(
                device.audioMode,
                device.transparencyLevel,
                device.lastTransparencyLevel,
                device.pendingTransparencyLevel
            ),
            newValue
        )

        // The write goes through sendAudioConfiguration rather than a directly queued GATT
        // command, keyed by the device type.
        sdkManager.sendAudioConfiguration(device.type, audioConfig, object : ResultCallback {
            override fun onResult(success: Boolean) {
                // qualaTia is assigned only after success, so a failure leaves it unchanged.
                if (success) {
                    device.qualaTia = newValue
                    notifyChange()
                }
                callback?.onResult(success)
            }
        })

    }
}
