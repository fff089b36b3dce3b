package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.SdkManager
import device.command.PairingInfoSetCommand

/**
 * Delete paired device (bluetooth devices) feature
 *
 * @param sdkManager SdkManager
 * @param device Device instance to be associated with the feature
 */
@Keep
class DeletePairedDeviceFeature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) : BaseFeature<CynevoEarbuds.PairedDevice, CynevoEarbuds>(sdkManager, device, notifyChange) {
    override val deviceFeature = FeatureType.DeletePairedDevice

    /**
     * Sends a pairing info set command for the given paired device. Returns false at once while
     * the device is updating. If no GATT exists for the device type, the callback gets
     * false.
     */
    override operator fun invoke(newValue: CynevoEarbuds.PairedDevice, callback: ResultCallback?) {
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }
        val type = device.type
        sdkManager.resetDeviceState(type)
        sdkManager.getGatt(type)?.let {
            sdkManager.getCallback(type).execute(PairingInfoSetCommand(it, newValue), callback)
        } ?: callback?.onResult(false)
    }

}
