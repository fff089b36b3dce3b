package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import app.earbuds.settings.AudioConfigurationV1Wrapper
import app.earbuds.settings.DigitalTransparencyWrapper
import callback.ResultCallback
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.SdkManager

/**
 * Sets the transparency level of one audio mode through the V1 audio configuration. Profile1's
 * level is transparencyLevel, Profile2's lastTransparencyLevel, Profile3's
 * pendingTransparencyLevel; the active mode and every other field are resent as they are.
 */
@Keep
class SetTransparencyLevelFeature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) : BaseFeature<SetTransparencyLevelFeature.SetTransparencySettings, CynevoEarbuds>(sdkManager, device, notifyChange) {
    override val deviceFeature = FeatureType.SetTransparencyLevel

    override fun invoke(newValue: SetTransparencySettings, callback: ResultCallback?) {
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }
        val levels = arrayOf(device.transparencyLevel, device.lastTransparencyLevel, device.pendingTransparencyLevel)
        // An unchanged level succeeds without sending.
        if (levels[newValue.audioMode.ordinal] == newValue.transparencyLevel) {
            callback?.onResult(true)
            return
        }
        levels[newValue.audioMode.ordinal] = newValue.transparencyLevel
        val command = AudioConfigurationV1Wrapper(
            device.ancMode,
            device.ancProfile,
            device.autoVolumePreference,
            device.outInEarDetectPreference,
            device.vpuPreference,
            DigitalTransparencyWrapper(device.audioMode, levels[0], levels[1], levels[2]),
            device.qualaTia
        )
        sdkManager.sendAudioConfiguration(device.type, command, object : ResultCallback {
            override fun onResult(success: Boolean) {
                // The levels change only once the device took them.
                if (success) {
                    device.transparencyLevel = levels[0]
                    device.lastTransparencyLevel = levels[1]
                    device.pendingTransparencyLevel = levels[2]
                    notifyChange()
                }
                callback?.onResult(success)
            }
        })
    }

    @Keep
    data class SetTransparencySettings(
        val audioMode: CynevoEarbuds.AudioMode,
        val transparencyLevel: CynevoEarbuds.TransparencyLevel
    )
}
