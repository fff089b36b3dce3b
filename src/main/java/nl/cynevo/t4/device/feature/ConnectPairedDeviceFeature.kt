package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.SdkManager
import device.command.PairingInfoQueryCommand

/**
 * Connects to paired device (bluetooth devices) feature
 *
 * @param sdkManager SdkManager
 * @param device Device instance to be associated with the feature
 */
@Keep
class ConnectPairedDeviceFeature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) : BaseFeature<CynevoEarbuds.PairedDevice, CynevoEarbuds>(sdkManager, device, notifyChange) {
    override val deviceFeature = FeatureType.ConnectPairedDevice

    /**
     * Sends a pairing info query for the given paired device. A device that is updating gets false
     * at once. With no GATT for the device type, no command runs and the callback gets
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
            sdkManager.getCallback(type).execute(PairingInfoQueryCommand(it, newValue), callback)
        } ?: callback?.onResult(false)
    }

}
