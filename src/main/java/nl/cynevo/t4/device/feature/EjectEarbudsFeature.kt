package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import nl.cynevo.t4.device.CynevoCradle
import nl.cynevo.t4.device.CynevoDevice
import nl.cynevo.t4.platform.SdkManager
import device.command.EjectEarbudsCommand

/**
 * Eject earbuds feature
 *
 * @param sdkManager SdkManager
 * @param device Device instance to be associated with the feature
 */
@Keep
class EjectEarbudsFeature(
    sdkManager: SdkManager,
    device: CynevoCradle,
    notifyChange: () -> Unit
) : BaseFeature<Unit, CynevoCradle>(sdkManager, device, notifyChange) {
    override val deviceFeature = FeatureType.EjectEarbuds

    /**
     * Returns false at once while updating. With no GATT for the type, no command runs and the
     * callback gets false.
     */
    override operator fun invoke(newValue: Unit, callback: ResultCallback?) {
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }
        val dockingStatus = device.dockingStatus
        // With no docking status there is nothing to eject, so the command is skipped. The
        // callback is not invoked here, so the caller gets no result.
        if (dockingStatus == CynevoDevice.DockingStatus.None) {
            //Skip command
            return
        }
        val type = device.type
        sdkManager.resetDeviceState(type)
        sdkManager.getGatt(type)?.let {
            sdkManager.getCallback(type).execute(EjectEarbudsCommand(it), callback)
        } ?: callback?.onResult(false)
    }

}
