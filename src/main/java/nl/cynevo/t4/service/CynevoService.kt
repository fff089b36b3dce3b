/*
 * Runs as a bound, sticky service that holds the SDK's Bluetooth state. startBluetoothServices
 * asks the adapter for the A2DP and headset profile proxies, then creates and starts an SdkManager
 * with this service as its listener. The manager's device events update the earbuds and cradle
 * slots and are then forwarded to the outside listener. onDestroy closes the proxies and stops the
 * manager, so sdkManager, a2dp and headset hold values only between startBluetoothServices and
 * destruction.
 */
package nl.cynevo.t4.service

import android.app.Service
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import nl.cynevo.t4.device.CynevoCradle
import nl.cynevo.t4.device.CynevoDevice
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.platform.CynevoDeviceCallback
import nl.cynevo.t4.platform.SdkManager
import util.BluetoothUtils

/**
 * The SDK's service (bound and started by CynevoServices.init). Once the Bluetooth permissions are
 * there it starts the Bluetooth work (SdkManager), keeps the connected devices and passes what
 * happens to them on to [listener].
 */
class CynevoService : Service(), CynevoDeviceCallback {

    /**
     * Clients in the same process get this service instance through the binder that onBind
     * returns.
     */
    inner class LocalBinder : Binder() {
        val service: CynevoService get() = this@CynevoService
    }

    private val binder = LocalBinder()

    var listener: CynevoDeviceCallback? = null

    var earbuds: CynevoEarbuds? = null
        private set
    var cradle: CynevoCradle? = null
        private set

    /** Null until startBluetoothServices. */
    var sdkManager: SdkManager? = null
        private set

    var a2dp: BluetoothA2dp? = null
        private set
    var headset: BluetoothHeadset? = null
        private set

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * With START_STICKY the system recreates the service after killing it and calls this again
     * with a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        // When no adapter is available the proxies are not closed, but the fields below are still
        // cleared.
        BluetoothUtils.getAdapter(this)?.let { adapter ->
            a2dp?.let { adapter.closeProfileProxy(BluetoothProfile.A2DP, it) }
            headset?.let { adapter.closeProfileProxy(BluetoothProfile.HEADSET, it) }
        }
        a2dp = null
        headset = null
        sdkManager?.stop()
        sdkManager = null
        super.onDestroy()
    }

    fun startBluetoothServices() {
        BluetoothUtils.getAdapter(this)?.let { adapter ->
            val profiles = object : BluetoothProfile.ServiceListener {
                // One listener serves both requests; the profile constant decides which cast and
                // field apply.
                override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                    when (profile) {
                        BluetoothProfile.A2DP -> a2dp = proxy as BluetoothA2dp
                        BluetoothProfile.HEADSET -> headset = proxy as BluetoothHeadset
                    }
                }

                // Clearing the field on disconnect keeps onDestroy from closing a proxy that is
                // already gone.
                override fun onServiceDisconnected(profile: Int) {
                    when (profile) {
                        BluetoothProfile.A2DP -> a2dp = null
                        BluetoothProfile.HEADSET -> headset = null
                    }
                }
            }
            // Proxy delivery is asynchronous, so a2dp and headset stay null until
            // onServiceConnected runs.
            adapter.getProfileProxy(this, profiles, BluetoothProfile.A2DP)
            adapter.getProfileProxy(this, profiles, BluetoothProfile.HEADSET)
        }
        sdkManager = SdkManager(applicationContext).also {
            // The listener is set before start so that events raised while starting reach this
            // service.
            it.listener = this
            it.start()
        }
    }

    override fun onCynevoDeviceConnected(device: CynevoDevice) {
        // The slot is updated before forwarding, so a listener that reads earbuds or cradle sees
        // the new device.
        when (device) {
            is CynevoEarbuds -> earbuds = device
            is CynevoCradle -> cradle = device
        }
        listener?.onCynevoDeviceConnected(device)
    }

    override fun onCynevoDeviceUpdated(device: CynevoDevice) {
        listener?.onCynevoDeviceUpdated(device)
    }

    override fun onCynevoDeviceConnecting(type: CynevoDevice.Type, connecting: Boolean) {
        listener?.onCynevoDeviceConnecting(type, connecting)
    }

    override fun onCynevoDeviceDisconnected(type: CynevoDevice.Type) {
        // Only the slot of the reported type is cleared; the other device stays.
        when (type) {
            CynevoDevice.Type.Earbuds -> earbuds = null
            CynevoDevice.Type.Cradle -> cradle = null
        }
        listener?.onCynevoDeviceDisconnected(type)
    }
}
