/*
 * Sets the find-my-device state on either earbuds or a cradle over GATT. invoke refuses with false
 * while the device is updating, with no unchanged-value check. sendGattWriteCommand then resets
 * the device state and queues a type-specific command on that type's callback queue. The device's
 * findMyDeviceState is updated and notifyChange runs only when the write succeeds.
 */
package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import device.command.FindMyDeviceCradleCommand
import device.command.FindMyDeviceEarbudsCommand
import nl.cynevo.t4.device.CynevoDevice
import nl.cynevo.t4.platform.SdkManager

@Keep
internal class SetFindMyDeviceStateFeature(
    sdkManager: SdkManager,
    device: CynevoDevice,
    notifyChange: () -> Unit
) :
    BaseFeature<CynevoDevice.FindMyDeviceState, CynevoDevice>(
        sdkManager,
        device,
        notifyChange
    ) {

    override val deviceFeature: FeatureType
        get() = FeatureType.SetFindMyDeviceState

    override fun invoke(newValue: CynevoDevice.FindMyDeviceState, callback: ResultCallback?) {

        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }

        sendGattWriteCommand(newValue, callback)
    }

    private fun sendGattWriteCommand(
        newValue: CynevoDevice.FindMyDeviceState,
        callback: ResultCallback?
    ) {
        val deviceType = device.type

        // The new state is applied and listeners notified before the caller's callback gets the
        // same result.
        val resultCallbackInternal = object : ResultCallback {
            override fun onResult(success: Boolean) {
                if (success) {
                    device.findMyDeviceState = newValue
                    notifyChange()
                }

                callback?.onResult(success)
            }
        }

        // Reset runs even if no GATT connection is found; then nothing is queued and the callback
        // gets false.
        SdkManager.resetDeviceState(deviceType)
        sdkManager.getGatt(deviceType)?.let { gatt ->
            sdkManager.getCallback(deviceType).queueWrite(
                when (deviceType) {
                    CynevoDevice.Type.Earbuds -> {
                        FindMyDeviceEarbudsCommand(
                            gatt,
                            newValue
                        )
                    }

                    CynevoDevice.Type.Cradle -> {
                        FindMyDeviceCradleCommand(
                            gatt,
                            newValue
                        )
                    }
                }, resultCallbackInternal
            )
        } ?: callback?.onResult(false)

    }
}
