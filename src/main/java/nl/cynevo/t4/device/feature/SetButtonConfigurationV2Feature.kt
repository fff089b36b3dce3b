/*
 * Writes the button-action mapping with the V2 code table and ButtonConfigV2Command, following the
 * same steps as the V1 feature. invoke rejects calls during an update and validates against the
 * stored configuration. sendGattWriteCommand maps the ten actions to bytes, resets the device
 * state and queues the write. Stored state and notifyChange follow only a successful result.
 */
package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import app.earbuds.settings.ButtonCodesV2
import device.command.ButtonConfigV2Command
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.SdkManager

@Keep
internal class SetButtonConfigurationV2Feature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) :
    BaseFeature<CynevoEarbuds.ButtonConfiguration, CynevoEarbuds>(
        sdkManager,
        device,
        notifyChange
    ) {

    override val deviceFeature: FeatureType
        get() = FeatureType.SetButtonConfiguration

    override fun invoke(
        newValue: CynevoEarbuds.ButtonConfiguration,
        callback: ResultCallback?
    ) {

        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }

        // Checked against the configuration currently held by the device; the result, if any, is
        // not used.
        newValue.validateAgainstOriginal(device.buttonConfiguration)

        sendGattWriteCommand(
            newValue,
            callback
        )
    }

    private fun sendGattWriteCommand(
        newValue: CynevoEarbuds.ButtonConfiguration,
        callback: ResultCallback?
    ) {
        val deviceType = device.type

        // Lookups use the V2 map, so the same action can encode differently from V1. Unmapped
        // actions are still sent as byte -1.
        val value = ButtonCodesV2.buttonCodeMap

        // Actions without a known code are sent as -1
        val buttonCodes = ButtonCodesV2(
            (value[newValue.shortPressLeft] ?: -1).toByte(),
            (value[newValue.shortPressRight] ?: -1).toByte(),
            (value[newValue.doublePressLeft] ?: -1).toByte(),
            (value[newValue.doublePressRight] ?: -1).toByte(),
            (value[newValue.doubleTapLeft] ?: -1).toByte(),
            (value[newValue.doubleTapRight] ?: -1).toByte(),
            (value[newValue.longPressLeft] ?: -1).toByte(),
            (value[newValue.longPressRight] ?: -1).toByte(),
            (value[newValue.singleTapLeft] ?: -1).toByte(),
            (value[newValue.singleTapRight] ?: -1).toByte(),
        )

        // On success the new configuration replaces the stored one and listeners are told. The
        // caller is then called with the same flag.
        val resultCallbackInternal = object : ResultCallback {
            override fun onResult(success: Boolean) {
                if (success) {
                    device.buttonConfiguration = newValue
                    notifyChange()
                }

                callback?.onResult(success)
            }
        }

        // The device state is reset before the GATT lookup, whether or not a write follows.
        SdkManager.resetDeviceState(deviceType)
        // No GATT means no write and a false result.
        sdkManager.getGatt(deviceType)?.let { gatt ->
            sdkManager.getCallback(deviceType).queueWrite(
                ButtonConfigV2Command(
                    gatt,
                    buttonCodes
                ), resultCallbackInternal
            )
        } ?: callback?.onResult(false)

    }

}
