/*
 * Changes the earbuds' ANC profile by sending a whole audio configuration through the SDK manager.
 * In that configuration only the profile is replaced, and every other field is copied from the
 * device's current state. The device object is changed only after the SDK reports success.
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
internal class SetAncProfileFeature(sdkManager: SdkManager, device: CynevoEarbuds, notifyChange: () -> Unit) :
    BaseFeature<CynevoEarbuds.AncProfile, CynevoEarbuds>(sdkManager, device, notifyChange) {

    override val deviceFeature: FeatureType
        get() = FeatureType.SetAncProfile

    override fun invoke(newValue: CynevoEarbuds.AncProfile, callback: ResultCallback?) {

        // While the device is updating, nothing is sent and the caller gets false.
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }

        // An unchanged profile needs no write, so the caller gets true straight away and
        // notifyChange is not called.
        if (device.ancProfile == newValue) {
            callback?.onResult(true)
            return
        }

        // The configuration is sent as one unit, so every other setting is re-sent with its
        // current value; only the second argument carries the new profile.
        val audioConfig = AudioConfigurationV1Wrapper(
            device.ancMode,
            newValue,
            device.autoVolumePreference,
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
                // The profile is stored and listeners are notified before the caller's callback
                // runs, so the caller already sees the new value; a failure leaves the old profile
                // in place.
                if (success) {
                    device.ancProfile = newValue
                    notifyChange()
                }
                callback?.onResult(success)
            }
        })

    }
}
