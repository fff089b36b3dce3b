/*
 * Sends an audio profile configuration to the earbuds after holding its gain and every biquad
 * coefficient within a 24-bit range. invoke refuses with false while the device is updating.
 * Otherwise it builds a clamped copy of the configuration and resets the device state for the
 * device type. It then hands a ConfigureAudioProfileCommand to that type's callback executor,
 * which reports to the caller's callback.
 */
package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.SdkManager
import device.command.ConfigureAudioProfileCommand

/**
 * Update audio profile parameters feature
 *
 * @param sdkManager SdkManager
 * @param device Device instance to be associated with the feature
 */
@Keep
class ConfigureAudioProfileFeature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) : BaseFeature<CynevoEarbuds.AudioProfileConfiguration, CynevoEarbuds>(sdkManager, device, notifyChange) {
    override val deviceFeature = FeatureType.ConfigureAudioProfile

    override operator fun invoke(newValue: CynevoEarbuds.AudioProfileConfiguration, callback: ResultCallback?) {
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }
        val profile = newValue.profile
        // Values are held to 0..0xffffff, so a gain of -5 becomes 0 and 0x1000000 becomes
        // 0xffffff; each of the five coefficients below is clamped the same way, and the profile
        // passes through as given.
        val gain = newValue.gain.coerceIn(PARAM_MIN, PARAM_MAX)
        val biquads = newValue.biquads.map {
            CynevoEarbuds.AudioProfileConfiguration.Biquad(
                it.b2.coerceIn(PARAM_MIN, PARAM_MAX),
                it.b1.coerceIn(PARAM_MIN, PARAM_MAX),
                it.b0.coerceIn(PARAM_MIN, PARAM_MAX),
                it.a2.coerceIn(PARAM_MIN, PARAM_MAX),
                it.a1.coerceIn(PARAM_MIN, PARAM_MAX)
            )
        }
        // The clamped biquads go into a new ArrayList, and the caller's configuration object is
        // left unmodified.
        val config = CynevoEarbuds.AudioProfileConfiguration(profile, gain, ArrayList(biquads))
        val type = device.type
        sdkManager.resetDeviceState(type)
        sdkManager.getGatt(type)?.let {
            // The command is queued only when a GATT exists for the device type.
            sdkManager.getCallback(type).execute(ConfigureAudioProfileCommand(it, config), callback)
        }
    }

    companion object {
        private const val PARAM_MIN = 0x000000
        private const val PARAM_MAX = 0xffffff
    }
}
