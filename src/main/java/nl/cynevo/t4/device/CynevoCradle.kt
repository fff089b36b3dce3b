/*
 * Models the cradle device: it holds cradle-only state and ejects earbuds through the feature
 * registered under EjectEarbuds. The nested factory builds one cradle eagerly and returns that
 * same instance from createDevice and getDevice, so features loaded through the factory attach to
 * it.
 */
package nl.cynevo.t4.device

import androidx.annotation.Keep
import callback.ResultCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType

@Keep
class CynevoCradle internal constructor() :
    CynevoDevice() {

    var serialNumber: String = ""

    var leftEarbudBda: String = ""
    var rightEarbudBda: String = ""

    var chargingStatus: ChargingStatus = ChargingStatus.None

    /**
     * Fixing the type here means inherited calls such as clearStatistics and readStatistics pass
     * Type.Cradle to sdkManager.
     */
    init {
        type = Type.Cradle
    }

    fun ejectEarbuds(resultConsumer: ResultCallback? = null) {
        @Suppress("UNCHECKED_CAST")
        val feature = deviceFeatureMap[FeatureType.EjectEarbuds] as? BaseFeature<Unit, *>
        if (feature != null) {
            feature.invoke(Unit, resultConsumer)
        } else {
            resultConsumer?.onResult(false)
        }
    }

    enum class ChargingStatus {
        None, Wireless, Wired
    }

    internal class CradleFactory : DeviceFactory<CradleFactory>() {
        @JvmField
        val cradle = CynevoCradle()
        override fun createDevice(): CynevoDevice = cradle
        override fun asResult(): CradleFactory = this
        override fun getDevice(): CynevoDevice = cradle
    }
}
