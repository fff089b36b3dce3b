/*
 * Sets the earbuds' anc mode by resending the full V1 audio configuration with only the anc mode
 * replaced. invoke rejects with false while updating and answers true without sending when the
 * mode already matches. The device's ancMode changes only after a successful send, followed by
 * notifyChange and then the caller's callback. A failed send leaves it unchanged and passes false
 * on.
 */
package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.SdkManager
import app.earbuds.settings.AudioConfigurationV1Wrapper
import app.earbuds.settings.DigitalTransparencyWrapper

/**
 * Set active anc feature
 *
 * @param sdkManager SdkManager
 * @param device Device instance to be associated with the feature
 */
@Keep
class SetAncModeFeature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) : BaseFeature<CynevoEarbuds.AncMode, CynevoEarbuds>(sdkManager, device, notifyChange) {
    override val deviceFeature = FeatureType.SetAncMode

    override fun invoke(newValue: CynevoEarbuds.AncMode, callback: ResultCallback?) {
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }
        if (device.ancMode == newValue) {
            callback?.onResult(true)
            return
        }
        // The new value fills the first slot. The audio mode inside DigitalTransparencyWrapper and
        // all other fields come from the device as it stands.
        val command = AudioConfigurationV1Wrapper(
            newValue,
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
            device.qualaTia
        )
        sdkManager.sendAudioConfiguration(device.type, command, object : ResultCallback {
            override fun onResult(success: Boolean) {
                if (success) {
                    device.ancMode = newValue
                    notifyChange()
                }
                callback?.onResult(success)
            }
        })
    }
}
