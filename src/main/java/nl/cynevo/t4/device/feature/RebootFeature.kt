package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import nl.cynevo.t4.device.CynevoDevice
import nl.cynevo.t4.platform.SdkManager
import device.command.RebootCommand

/**
 * Reboot system feature
 *
 * @param sdkManager SdkManager
 * @param device Device instance to be associated with the feature
 */
@Keep
class RebootFeature(
    sdkManager: SdkManager,
    device: CynevoDevice,
    notifyChange: () -> Unit
) : BaseFeature<Unit, CynevoDevice>(sdkManager, device, notifyChange) {
    override val deviceFeature = FeatureType.Reboot

    override operator fun invoke(newValue: Unit, callback: ResultCallback?) {
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }
        val type = device.type
        sdkManager.resetDeviceState(type)
        sdkManager.getGatt(type)?.let {
            // Only an earbuds reboot sets reconnectRequested, and it is set before the command is
            // queued. If no GATT exists, neither happens and the callback gets false.
            if (type == CynevoDevice.Type.Earbuds) {
                sdkManager.reconnectRequested = true
            }
            sdkManager.getCallback(type).execute(RebootCommand(it), callback)
        } ?: callback?.onResult(false)
    }
}
