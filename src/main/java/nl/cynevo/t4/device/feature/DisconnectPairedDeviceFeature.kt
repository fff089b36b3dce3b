package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.SdkManager
import device.command.PairingInfoClearCommand

/**
 * Disconnect paired device (bluetooth devices) feature
 *
 * @param sdkManager SdkManager
 * @param device Device instance to be associated with the feature
 */
@Keep
class DisconnectPairedDeviceFeature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) : BaseFeature<Unit, CynevoEarbuds>(sdkManager, device, notifyChange) {
    override val deviceFeature = FeatureType.DisconnectPairedDevice

    /**
     * Only the first paired device marked connected is targeted; any others are left alone.
     * Reports false while updating or when no paired device is connected. If no GATT exists for
     * the type, the callback gets false.
     */
    override operator fun invoke(newValue: Unit, callback: ResultCallback?) {
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }
        val pairedDevice = device.pairedDevices
            .firstOrNull { it.connected }
        if (pairedDevice != null) {
            val type = device.type
            sdkManager.resetDeviceState(type)
            sdkManager.getGatt(type)?.let { gatt ->
                sdkManager.getCallback(type).execute(PairingInfoClearCommand(gatt, pairedDevice), callback)
            } ?: callback?.onResult(false)
        } else {
            callback?.onResult(false)
        }
    }

}
