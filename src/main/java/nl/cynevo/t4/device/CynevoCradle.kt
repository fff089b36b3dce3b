package nl.cynevo.t4.device

import androidx.annotation.Keep
import cg.ResultCallback
import eg.BaseFeature
import eg.FeatureType
import tc.ConnectResult

@Keep
class CynevoCradle internal constructor() :
    CynevoDevice() {

    var serialNumber: String = ""
        private set

    var leftEarbudBda: String = ""
        private set
    var rightEarbudBda: String = ""
        private set

    var chargingStatus: ChargingStatus = ChargingStatus.None
        private set

    init {
        type = Type.Cradle
    }

    /**
     * Without an EjectEarbuds feature in the map, the callback, if given, receives false and
     * nothing is sent.
     */
    fun ejectEarbuds(resultConsumer: ResultCallback? = null) {
        @Suppress("UNCHECKED_CAST")
        val feature = deviceFeatureMap[FeatureType.EjectEarbuds] as? BaseFeature<ConnectResult, *>
        if (feature != null) {
            feature.invoke(ConnectResult.Success, resultConsumer)
        } else {
            resultConsumer?.onResult(false)
        }
    }

    enum class ChargingStatus {
        None, Wireless, Wired
    }

    internal class CradleFactory : DeviceFactory<CradleFactory>() {
        /**
         * Each factory holds one instance. createDevice and getDevice return the same cradle, so
         * loadFeatures fills the device that was handed out.
         */
        private val cradle = CynevoCradle()
        override fun createDevice(): CynevoDevice = cradle
        override fun asResult(): CradleFactory = this
        override fun getDevice(): CynevoDevice = cradle
    }
}
