/*
 * Renames a Cynevo device in two places: on the device through a queued GATT DeviceNameCommand,
 * and in the system's Bluetooth alias for the connected A2DP device. The stored deviceName and
 * notifyChange follow only the GATT write result. The alias update runs right after the write is
 * queued and does not depend on that result.
 */
package nl.cynevo.t4.device.feature

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.Keep
import callback.ResultCallback
import compat.BluetoothAliasCompat
import compat.CompatUtils
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import device.command.DeviceNameCommand
import nl.cynevo.t4.device.CynevoDevice
import nl.cynevo.t4.platform.SdkManager

@Keep
internal class SetDeviceNameFeature(
    sdkManager: SdkManager,
    device: CynevoDevice,
    notifyChange: () -> Unit
) :
    BaseFeature<String, CynevoDevice>(
        sdkManager,
        device,
        notifyChange
    ) {

    override val deviceFeature: FeatureType
        get() = FeatureType.SetDeviceName

    @SuppressLint("MissingPermission")
    override fun invoke(newValue: String, callback: ResultCallback?) {

        // A busy device gets false, and neither the GATT write nor the alias change is attempted.
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }

        // Queuing happens first; the alias code below runs straight after it without waiting for
        // the callback.
        sendGattWriteCommand(newValue, callback)

        // Also update the system Bluetooth alias unless it already contains the new name
        SdkManager.getConnectedA2dpDevice()?.let {
            // A null alias makes the comparison null != true, so the alias is set. An alias that
            // already contains the new name, for example "Buds Pro" when the new name is "Buds",
            // is left alone.
            if (BluetoothAliasCompat.getDeviceAlias(it)?.contains(newValue) != true) {
                try {
                    // From Android 12 (S) the alias is set through CompatUtils; older versions
                    // call the hidden setAlias method on BluetoothDevice by reflection.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        CompatUtils.setDeviceAlias(
                            it,
                            newValue
                        )
                    } else {
                        @Suppress("JavaReflectionMemberAccess")
                        val method = it.javaClass.getMethod(
                            "setAlias", String::class.java
                        )
                        method.invoke(it, newValue)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun sendGattWriteCommand(newValue: String, callback: ResultCallback?) {
        val deviceType = device.type

        // deviceName changes only on a successful write; the caller then receives the same success
        // flag.
        val resultCallbackInternal = object : ResultCallback {
            override fun onResult(success: Boolean) {
                if (success) {
                    device.deviceName = newValue
                    notifyChange()
                }

                callback?.onResult(success)
            }
        }

        SdkManager.resetDeviceState(deviceType)
        // No GATT connection: nothing is queued and the callback gets false.
        sdkManager.getGatt(deviceType)?.let { gatt ->
            sdkManager.getCallback(deviceType).queueWrite(
                DeviceNameCommand(
                    gatt,
                    newValue
                ), resultCallbackInternal
            )
        } ?: callback?.onResult(false)

    }
}
