/*
 * Runs a Bluetooth classic discovery and collects the headsets and headphones it finds as
 * PairableDevice values in a LiveData list. findSupportedDevices stores its arguments in this
 * singleton, replaces any earlier scan receiver, restarts discovery and returns a fresh list.
 * DeviceScanReceiver then appends matching devices, and DiscoveryFinishedCallback tells the
 * listener when discovery ends. stopSearching cancels discovery, unregisters the receiver and
 * clears the shared state.
 */
package nl.cynevo.t4.pairing

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.events.Listener
import compat.getParcelableExtraCompat
import util.BluetoothUtils
import logging.Logger2

@Keep
@SuppressLint("StaticFieldLeak", "MissingPermission")
object CynevoDevicePairer {

    private val lock: Any = Any()

    /**
     * Context the current receiver is registered on; it is null when no scan is set up.
     */
    private var context: Context? = null

    private var receiver: DeviceScanReceiver? = null

    private var resultsLiveData: MutableLiveData<List<PairableDevice>>? = null

    /**
     * DeviceScanReceiver reads this field, so the value from the most recent call applies.
     */
    private var includeAlreadyPaired: Boolean = false

    internal var scanStatusCallback: Listener? = null

    @JvmStatic
    fun findSupportedDevices(
        context: Context,
        includeAlreadyPaired: Boolean,
        scanStatusCallback: Listener
    ): LiveData<List<PairableDevice>> {

        // Kept because the old receiver was registered on the earlier context, which may differ
        // from the new one.
        val previousContext = this.context

        this.context = context
        this.includeAlreadyPaired = includeAlreadyPaired
        this.scanStatusCallback = scanStatusCallback

        // Each call returns a new list that starts empty; the list from an earlier scan stops
        // getting updates once its receiver is removed.
        val resultsLiveData = MutableLiveData<List<PairableDevice>>(ArrayList<PairableDevice>())
        this.resultsLiveData = resultsLiveData

        synchronized(lock) {

            // A receiver left from an earlier scan is unregistered before it is replaced.
            try {
                this.receiver?.let { previousContext?.unregisterReceiver(it) }
            } catch (e: IllegalArgumentException) {
                // Do nothing
            }

            this.receiver = DeviceScanReceiver(resultsLiveData, DiscoveryFinishedCallback)

            val filter = IntentFilter().apply {
                addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                addAction(BluetoothDevice.ACTION_FOUND)
            }

            context.registerReceiver(receiver, filter)
        }

        // A discovery that is already running is cancelled before a new round is started.
        if (isSearching()) {
            Logger2.log("Stopped scanning")
            BluetoothUtils.getAdapter(context)?.cancelDiscovery()
        }

        if (BluetoothUtils.getAdapter(context)?.startDiscovery() == true) {
            Logger2.log("Started scanning")
            scanStatusCallback.onStart()
        } else {
            Logger2.log("Failed to start scanning")
            scanStatusCallback.onRelease()
            this.scanStatusCallback = null
        }

        return resultsLiveData
    }

    @JvmStatic
    fun isSearching(): Boolean {
        val context = this.context
        return if (context != null) {
            BluetoothUtils.getAdapter(context)?.isDiscovering ?: false
        } else {
            false
        }
    }

    @JvmStatic
    fun stopSearching() {
        if (isSearching()) {
            this.context?.let { BluetoothUtils.getAdapter(it)?.cancelDiscovery() }
        }

        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; this is ignored so the state below is still cleared.
            val context = this.context

            synchronized(lock) {
                context?.unregisterReceiver(this.receiver)
            }
        } catch (e: IllegalArgumentException) {
            // Do nothing
        }

        this.receiver = null
        this.resultsLiveData = null
        this.context = null

        // The listener gets onStop here unless a finished broadcast or a failed start already
        // cleared it, so it is told at most once.
        this.scanStatusCallback?.onStop()
        this.scanStatusCallback = null
    }

    class DeviceScanReceiver(
        private val results: MutableLiveData<List<PairableDevice>>,
        private val finishedCallback: () -> Unit
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    // The finished broadcast of a cancelled discovery can arrive after a new one
                    // has started; it is ignored while discovery is running.
                    if (BluetoothUtils.getAdapter(context)?.isDiscovering != true) {
                        finishedCallback()
                    }
                }

                BluetoothDevice.ACTION_FOUND -> {
                    val device =
                        intent.getParcelableExtraCompat(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                    val deviceClass =
                        intent.getParcelableExtraCompat(BluetoothDevice.EXTRA_CLASS, BluetoothClass::class.java)
                    // Null when the broadcast has no class; otherwise true only for the wearable
                    // headset and headphones classes.
                    val hasAudioClass = deviceClass?.let { clazz ->
                        listOf(
                            BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET,
                            BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES
                        )
                            .contains(clazz.deviceClass)

                    }
                    Logger2.log("Device found: ${device?.name}, ${device?.address}")

                    // Unnamed devices are skipped, as well as devices that are not audio.
                    if (device != null && device.name != null && hasAudioClass != null && hasAudioClass) {
                        // A copy is edited and posted, so observers get a new list; postValue can
                        // be called from any thread.
                        val devices = results.value?.toMutableList() ?: mutableListOf()

                        // A device seen again in the same scan is added only once, matched by
                        // address; bonded devices pass only when includeAlreadyPaired is set.
                        if (!devices.any { it.bluetoothDevice.address == device.address } && (includeAlreadyPaired || device.bondState != BluetoothDevice.BOND_BONDED)) {
                            Logger2.log("Device meets requirements")
                            devices.add(PairableDevice(device.name!!, context, device))
                            results.postValue(devices)
                        } else {
                            Logger2.log("Device does not meet requirements")
                        }
                    } else {
                        Logger2.log("Device does not meet requirements")
                    }
                }
            }
        }
    }
}
