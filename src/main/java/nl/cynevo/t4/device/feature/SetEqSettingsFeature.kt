/*
 * Writes equaliser settings to the earbuds as a GATT EqSettingsCommand. invoke rejects the call
 * while the device is updating. Otherwise it builds a copy of the requested settings in which the
 * master pre-gain and each of the five bands' centre frequency, Q factor and gain are clamped into
 * the companion-object ranges. It resets the device state and queues that clamped copy. After a
 * successful write, that same copy replaces device.eqSettings and notifyChange runs.
 */
package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import device.command.EqSettingsCommand
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.SdkManager

@Keep
internal class SetEqSettingsFeature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) :
    BaseFeature<CynevoEarbuds.EqSettings, CynevoEarbuds>(
        sdkManager,
        device,
        notifyChange
    ) {

    override val deviceFeature: FeatureType
        get() = FeatureType.EqSettings

    override fun invoke(newValue: CynevoEarbuds.EqSettings, callback: ResultCallback?) {

        // Refused with false during an update. Equal settings are not filtered out, so a repeated
        // call still sends a write.
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }

        // coerceIn clamps each value into its inclusive range, so out-of-range input is corrected,
        // not rejected. For example, gain 15 becomes 12, pre-gain -70 becomes -60, Q factor 2
        // becomes 4, and centre frequency 70000 becomes 65536; in-range values pass through
        // unchanged.
        val eqSettings = CynevoEarbuds.EqSettings(
            masterPreGain = newValue.masterPreGain.coerceIn(
                EQ_PRE_GAIN_MIN,
                EQ_PRE_GAIN_MAX
            ),
            band0 = CynevoEarbuds.EqSettings.Band(
                centerFrequency = newValue.band0.centerFrequency.coerceIn(
                    EQ_CENTER_FREQUENCY_MIN,
                    EQ_CENTER_FREQUENCY_MAX
                ),
                qFactor = newValue.band0.qFactor.coerceIn(
                    EQ_Q_FACTOR_MIN,
                    EQ_Q_FACTOR_MAX
                ),
                gain = newValue.band0.gain.coerceIn(
                    EQ_GAIN_MIN,
                    EQ_GAIN_MAX
                )
            ),
            band1 = CynevoEarbuds.EqSettings.Band(
                centerFrequency = newValue.band1.centerFrequency.coerceIn(
                    EQ_CENTER_FREQUENCY_MIN,
                    EQ_CENTER_FREQUENCY_MAX
                ),
                qFactor = newValue.band1.qFactor.coerceIn(
                    EQ_Q_FACTOR_MIN,
                    EQ_Q_FACTOR_MAX
                ),
                gain = newValue.band1.gain.coerceIn(
                    EQ_GAIN_MIN,
                    EQ_GAIN_MAX
                )
            ),
            band2 = CynevoEarbuds.EqSettings.Band(
                centerFrequency = newValue.band2.centerFrequency.coerceIn(
                    EQ_CENTER_FREQUENCY_MIN,
                    EQ_CENTER_FREQUENCY_MAX
                ),
                qFactor = newValue.band2.qFactor.coerceIn(
                    EQ_Q_FACTOR_MIN,
                    EQ_Q_FACTOR_MAX
                ),
                gain = newValue.band2.gain.coerceIn(
                    EQ_GAIN_MIN,
                    EQ_GAIN_MAX
                )
            ),
            band3 = CynevoEarbuds.EqSettings.Band(
                centerFrequency = newValue.band3.centerFrequency.coerceIn(
                    EQ_CENTER_FREQUENCY_MIN,
                    EQ_CENTER_FREQUENCY_MAX
                ),
                qFactor = newValue.band3.qFactor.coerceIn(
                    EQ_Q_FACTOR_MIN,
                    EQ_Q_FACTOR_MAX
                ),
                gain = newValue.band3.gain.coerceIn(
                    EQ_GAIN_MIN,
                    EQ_GAIN_MAX
                )
            ),
            band4 = CynevoEarbuds.EqSettings.Band(
                centerFrequency = newValue.band4.centerFrequency.coerceIn(
                    EQ_CENTER_FREQUENCY_MIN,
                    EQ_CENTER_FREQUENCY_MAX
                ),
                qFactor = newValue.band4.qFactor.coerceIn(
                    EQ_Q_FACTOR_MIN,
                    EQ_Q_FACTOR_MAX
                ),
                gain = newValue.band4.gain.coerceIn(
                    EQ_GAIN_MIN,
                    EQ_GAIN_MAX
                )
            ),
        )


        // The device type picks both the GATT connection and the callback queue used below.
        val deviceType = device.type

        // Success stores the settings as sent (after clamping) on the device object.
        val resultCallbackInternal = object : ResultCallback {
            override fun onResult(success: Boolean) {
                if (success) {
                    device.eqSettings = eqSettings
                    notifyChange()
                }
                callback?.onResult(success)
            }
        }

        // The device state is reset before the GATT lookup, so the reset also happens when no
        // write is sent.
        SdkManager.resetDeviceState(deviceType)
        // If there is no GATT connection the write is skipped and the callback gets false.
        sdkManager.getGatt(deviceType)?.let { gatt ->
            sdkManager.getCallback(deviceType).queueWrite(
                EqSettingsCommand(
                    gatt,
                    eqSettings
                ),
                resultCallbackInternal
            )
        } ?: callback?.onResult(false)


    }

    /**
     * Inclusive limits for the clamping above. Each minimum is below its maximum, which coerceIn
     * requires; a swapped pair would make it throw IllegalArgumentException. The pre-gain range
     * reaches down to -60, while band gain is symmetric at ±12.
     */
    companion object {
        private const val EQ_CENTER_FREQUENCY_MAX = 65536
        private const val EQ_CENTER_FREQUENCY_MIN = 0
        private const val EQ_GAIN_MAX = 12
        private const val EQ_GAIN_MIN = -12
        private const val EQ_PRE_GAIN_MAX = 12
        private const val EQ_PRE_GAIN_MIN = -60
        private const val EQ_Q_FACTOR_MAX = 128
        private const val EQ_Q_FACTOR_MIN = 4
    }
}
