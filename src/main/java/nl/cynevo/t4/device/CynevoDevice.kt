/*
 * Base model for a connected device: it keeps shared state such as battery levels, docking status
 * and find-my-device state. Actions run either through feature objects in deviceFeatureMap or
 * directly through sdkManager. DeviceFactory fills that map by building each feature class by
 * reflection, passing it the manager, the device and a callback to notifySelfChanged, which hands
 * the device to CynevoServices. Feature-based actions report false when their feature is absent,
 * and the statistics actions check UpdateMonitor first.
 */
package nl.cynevo.t4.device

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.Keep
import callback.ResultCallback
import callback.StatisticsReadCallback
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import logging.Logger2
import app.update.UpdateMonitor
import kotlin.reflect.KClass
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.platform.SdkManager
import ble.gatt.GattDeviceManager

@Keep
abstract class CynevoDevice internal constructor() {

    /**
     * Being lateinit, this must be assigned before clearStatistics, readStatistics, isUpdating or
     * loadFeatures read it, or the access throws.
     */
    internal lateinit var sdkManager: SdkManager
    internal lateinit var bluetoothDevice: BluetoothDevice
    lateinit var type: Type
    lateinit var model: String

    var colorCode: Int? = null

    fun notifySelfChanged() {
        CynevoServices.onCynevoDeviceUpdated(this)
    }

    @Keep
    enum class Type {
        Earbuds,
        Cradle
    }

    var primaryFirmwareVersion: FirmwareVersion = FirmwareVersion("")

    var deviceName: String = ""
        internal set

    /**
     * Holds one feature per FeatureType; if two loaded features share a key, the later one
     * replaces the earlier.
     */
    internal val deviceFeatureMap = HashMap<FeatureType, BaseFeature<*, *>>()

    /**
     * Earbuds:
     * - Battery levels
     */
    var leftBatteryLevel: Int = 0
    var rightBatteryLevel: Int = 0

    /**
     * Cradle:
     * - Battery level
     * - Docking state
     */
    var cradleBatteryLevel: Int = 0

    var dockingStatus: DockingStatus = DockingStatus.None

    /**
     * Find My Device feature:
     */
    @Keep
    enum class FindMyDeviceState(
        internal val earbudsByteValue: Byte,
        internal val cradleByteValue: Byte
    ) {
        Enabled(3, 1),
        LeftEnabled(1, 1),
        RightEnabled(2, 1),
        Disabled(0, 0);
    }

    /**
     * Posts to the main looper, so callbacks sent through it run on the main thread whatever
     * thread started the call.
     */
    val mainThreadHandler = Handler(Looper.getMainLooper())

    var findMyDeviceState: FindMyDeviceState = FindMyDeviceState.Disabled
        internal set

    @Keep
    enum class DockingStatus(internal val byteValue: Byte) {
        None(0),
        LeftDocked(1),
        RightDocked(2),
        BothDocked(3);

        internal companion object {
            /**
             * Any byte that matches no entry falls back to None; for example, 7 gives None.
             */
            fun fromByteValue(byteValue: Byte): DockingStatus = DockingStatus.values()
                .find { byteValue == it.byteValue }
                ?: None
        }
    }

    fun reboot(resultConsumer: ResultCallback? = null) {
        @Suppress("UNCHECKED_CAST")
        val feature = deviceFeatureMap[FeatureType.Reboot] as? BaseFeature<Unit, *>
        if (feature != null) {
            feature.invoke(Unit, resultConsumer)
        } else {
            // When the feature is missing, false is reported at once on the caller's thread, not
            // posted the way clearStatistics posts its results.
            resultConsumer?.onResult(false)
        }
    }

    fun clearStatistics(resultConsumer: ResultCallback? = null) {
        // During an update this reports failure to resultConsumer. The result is posted to the
        // main thread.
        if (UpdateMonitor.updating.value == true) {
            mainThreadHandler.post { resultConsumer?.onResult(false) }
            return
        }
        sdkManager.clearStatistics(type, object: ResultCallback {
            override fun onResult(success: Boolean) {
                mainThreadHandler.post { resultConsumer?.onResult(success) }
            }
        })
    }

    fun readStatistics(callback: StatisticsReadCallback) {
        // Skip while an update or another statistics read is running
        if (UpdateMonitor.updating.value == true || GattDeviceManager.isBusy(type)) {
            // Failing at once lets callers finish without waiting for a read.
            callback.onFailure()
        } else {
            // The callback is passed through unchanged, so the thread it runs on is decided by
            // sdkManager.
            sdkManager.readStatistics(type, callback)
        }
    }

    fun setFindMyDeviceState(
        state: FindMyDeviceState,
        resultConsumer: ResultCallback? = null
    ) {
        @Suppress("UNCHECKED_CAST")
        val feature = deviceFeatureMap[FeatureType.SetFindMyDeviceState] as? BaseFeature<FindMyDeviceState, *>
        if (feature != null) {
            feature.invoke(state, resultConsumer)
        } else {
            resultConsumer?.onResult(false)
        }
    }

    internal abstract class DeviceFactory<T : Any> {
        abstract fun createDevice(): CynevoDevice

        fun loadFeatures(filteredClasses: ArrayList<KClass<*>>) {
            // Clearing first means a reload with a shorter class list drops the features that are
            // no longer listed.
            getDevice().deviceFeatureMap.clear()
            filteredClasses.forEach { filter ->
                try {
                    // The first reflected constructor must take (SdkManager, device, callback) in
                    // that order. Otherwise newInstance throws, and that class is skipped.
                    val featureFactory = filter.java.constructors.first()
                    val notifyChange: () -> Unit = { getDevice().notifySelfChanged() }
                    val feature = featureFactory.newInstance(
                        getDevice().sdkManager,
                        getDevice(),
                        notifyChange
                    ) as BaseFeature<*, *>
                    getDevice().deviceFeatureMap += feature.deviceFeature to feature
                } catch (e: Exception) {
                    // The failure is logged only when Logger2 is enabled, and the loop goes on
                    // with the next class either way.
                    if (Logger2.enabled) {
                        Log.w(Logger2.tag(), null, e)
                    }
                }
            }
        }

        abstract fun asResult(): T

        abstract fun getDevice(): CynevoDevice
    }

    internal fun isUpdating(): Boolean {
        // A null updateService counts as not updating, because null == true is false.
        return sdkManager.updateService?.isUpdatingDevice(type) == true
    }
}
