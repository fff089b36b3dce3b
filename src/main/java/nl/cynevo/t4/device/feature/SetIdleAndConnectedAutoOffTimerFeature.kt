/*
 * Changes the idle-and-connected auto-off timer by resending the full DeviceConfigurationV1Wrapper
 * with that one field replaced. There is no equality short-circuit, so every call made outside an
 * update produces a send. The other three fields are copied from the device so that the write
 * carries their current values. On acceptance the device field is updated and notifyChange runs
 * before the caller's callback.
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
 * Writes the second field of the device configuration and stores the request in
 * device.idleAndConnectedAutoOffTimer once accepted.
 */
@Keep
class SetIdleAndConnectedAutoOffTimerFeature(
    sdkManager: SdkManager,
    device: CynevoEarbuds,
    notifyChange: () -> Unit
) : BaseFeature<Int, CynevoEarbuds>(sdkManager, device, notifyChange) {
    companion object {
        /**
         * Bounds handed to AppProvider.clamp for the outgoing field only, 0 and 3600.
         */
        private const val AUTO_OFF_TIMER_MIN = 0
        private const val AUTO_OFF_TIMER_MAX = 3600
    }

    override val deviceFeature: FeatureType get() {
        return FeatureType.SetIdleAndConnectedAutoOffTimer
    }

    override fun invoke(value: Int, callback: ResultCallback?) {
        // A running update rejects the call with false before any configuration is built.
        if (device.isUpdating) {
            callback?.onResult(false)
            return
        }

        val deviceSettings = DeviceConfigurationV1Wrapper(
            device.voicePromptPreference,
            AppProvider.clamp(value, AUTO_OFF_TIMER_MIN, AUTO_OFF_TIMER_MAX),
            device.idleAndDisconnectedAutoOffTimer,
            device.caseBatteryLevel
        )
        sdkManager.sendDeviceConfiguration(device.type, deviceSettings, object : ResultCallback {
            override fun onResult(accepted: Boolean) {
                if (accepted) {
                    // The raw argument is stored here, not the clamped value that was sent, so a
                    // request of 5000 is kept as 5000 locally.
                    device.idleAndConnectedAutoOffTimer = value
                    notifyChange()
                }
                // Reached on both outcomes, after notifyChange when accepted.
                callback?.onResult(accepted)
            }
        })
    }
}
