/*
 * Changes the idle-and-disconnected auto-off timer by resending the whole
 * DeviceConfigurationV1Wrapper with only that field swapped for the request. Each call made while
 * no update runs produces a send, even when the value is unchanged. The neighbouring fields come
 * from the device so the write repeats them. The device field and notifyChange are touched only
 * after sdkManager reports acceptance, and the caller's callback gets the result afterwards.
 */
package nl.cynevo.t4.device.feature

import androidx.annotation.Keep
import app.earbuds.settings.DeviceConfigurationV1Wrapper
import common.AppProvider
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.SdkManager

/**
 * Writes the third field of the device configuration and stores the request in
 * device.idleAndDisconnectedAutoOffTimer once accepted.
 */
@Keep
class SetIdleAndDisconnectedAutoOffTimerFeature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) : BaseFeature<Int, CynevoEarbuds>(sdkManager, device, notifyChange) {
    companion object {
        /**
         * Limits passed to AppProvider.clamp for the value sent to the earbuds, 0 and 3600.
         */
        private const val AUTO_OFF_TIMER_MIN : Int = 0
        private const val AUTO_OFF_TIMER_MAX : Int = 3600
    }

    override val deviceFeature: FeatureType get() {
        return FeatureType.SetIdleAndDisconnectedAutoOffTimer
    }

    override fun invoke(value: Int, callback: ResultCallback?) {
        // Rejects with false during an update so no configuration write overlaps it.
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }

        val deviceSettings = DeviceConfigurationV1Wrapper(
            device.voicePromptPreference,
            device.idleAndConnectedAutoOffTimer,
            AppProvider.clamp(value, AUTO_OFF_TIMER_MIN, AUTO_OFF_TIMER_MAX),
            device.caseBatteryLevel
        )
        sdkManager.sendDeviceConfiguration(device.type, deviceSettings, object : ResultCallback {
            override fun onResult(accepted: Boolean) {
                if (accepted) {
                    // The unclamped argument is what is kept, so a request of -10 stays -10 on the
                    // device object.
                    device.idleAndDisconnectedAutoOffTimer = value
                    notifyChange()
                }
                // Called whether or not the write was accepted.
                callback?.onResult(accepted)
            }
        })
    }
}
