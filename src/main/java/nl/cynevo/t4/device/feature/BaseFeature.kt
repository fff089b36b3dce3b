package nl.cynevo.t4.device.feature

import callback.ResultCallback
import nl.cynevo.t4.device.CynevoDevice
import nl.cynevo.t4.platform.SdkManager

/**
 * One thing a device can be told to do or set, registered under [deviceFeature] in the device's
 * feature map. [notifyChange] publishes the device after a change that the device confirmed.
 */
abstract class BaseFeature<T, D : CynevoDevice>(
    val sdkManager: SdkManager,
    val device: D,
    val notifyChange: () -> Unit
) {
    abstract val deviceFeature: FeatureType

    abstract operator fun invoke(newValue: T, callback: ResultCallback?)
}
