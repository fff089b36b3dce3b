/*
 * Writes the button-action mapping to the earbuds as a GATT command with the V1 code table. invoke
 * refuses with false while the device is updating, calls validateAgainstOriginal on the requested
 * configuration, then passes it to sendGattWriteCommand. That method turns each of the ten press
 * and tap actions into a byte code, resets the device state and queues a ButtonConfigCommand on
 * the device type's callback queue. The configuration is stored and notifyChange runs only when
 * the write reports success.
 */
package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import app.earbuds.settings.ButtonCodesV1
import device.command.ButtonConfigCommand
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.SdkManager

@Keep
internal class SetButtonConfigurationV1Feature(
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

        // Runs against the currently stored configuration before anything is sent; any return
        // value is ignored here. Unlike the audio settings, there is no unchanged-value shortcut.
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

        // Each action is looked up in the V1 map. A missing action becomes -1, which toByte keeps
        // as the byte -1 (0xFF when read unsigned).
        val value = ButtonCodesV1.buttonCodeMap

        // Actions without a known code are sent as -1
        val buttonCodes =
            ButtonCodesV1(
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

        // Wraps the caller's callback so that the stored configuration and notifyChange follow the
        // write result. Success is applied before the caller hears about it.
        val resultCallbackInternal = object : ResultCallback {
            override fun onResult(success: Boolean) {
                if (success) {
                    device.buttonConfiguration = newValue
                    notifyChange()
                }

                callback?.onResult(success)
            }
        }

        // The reset is done before the GATT check, so it also happens when no write is sent.
        SdkManager.resetDeviceState(deviceType)
        // With no GATT connection nothing is queued and the caller gets a failure result.
        if (sdkManager.getGatt(deviceType) == null) {
            callback?.onResult(false)
            return
        }
        // The GATT is fetched again, and the command is queued with the wrapped callback, which
        // later receives the write result.
        sdkManager.getGatt(deviceType)?.let { gatt ->
            sdkManager.getCallback(deviceType).queueWrite(
                ButtonConfigCommand(
                    gatt,
                    buttonCodes
                ), resultCallbackInternal
            )
        }

    }

}
