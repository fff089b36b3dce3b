/*
 * Plays a tone on the earbuds. invoke rejects the call with false while the device is updating.
 * Otherwise it clamps the requested frequency and gain and resets the device state for the device
 * type. When a GATT exists, it queues a PlayToneCommand through that type's callback executor.
 */
package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.SdkManager
import device.command.PlayToneCommand

/**
 * Play tone feature
 *
 * @param sdkManager SdkManager
 * @param device Device instance to be associated with the feature
 */
@Keep
class PlayToneFeature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) : BaseFeature<PlayToneFeature.PlayToneParams, CynevoEarbuds>(sdkManager, device, notifyChange) {
    override val deviceFeature = FeatureType.PlayTone

    override operator fun invoke(newValue: PlayToneParams, callback: ResultCallback?) {
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }
        val type = device.type
        // Frequency is held to 0..20000 and gain to 0..256, so a request of 25000 and -3 is sent
        // as 20000 and 0.
        val frequency = newValue.frequency.coerceIn(PLAY_TONE_FREQUENCY_MIN, PLAY_TONE_FREQUENCY_MAX)
        val gain = newValue.gain.coerceIn(PLAY_TONE_GAIN_MIN, PLAY_TONE_GAIN_MAX)
        sdkManager.resetDeviceState(type)
        sdkManager.getGatt(type)?.let {
            sdkManager.getCallback(type).execute(PlayToneCommand(it, frequency, gain), callback)
        }
    }

    companion object {
        private const val PLAY_TONE_FREQUENCY_MIN = 0
        private const val PLAY_TONE_FREQUENCY_MAX = 20000
        private const val PLAY_TONE_GAIN_MIN = 0
        private const val PLAY_TONE_GAIN_MAX = 256
    }

    /**
     * Both fields default to 0, which lies inside each clamp range.
     */
    data class PlayToneParams(
        val frequency: Int = 0,
        val gain: Int = 0
    )
}
