package nl.cynevo.t4

import android.Manifest
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.content.ComponentName
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.annotation.Keep
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import callback.InitCallback
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import deviceinfo.DeviceInfoStore
import logging.Logger2
import nl.cynevo.t4.device.ConnectingStatus
import nl.cynevo.t4.platform.CynevoDeviceCallback
import nl.cynevo.t4.platform.SdkPreferences
import nl.cynevo.t4.util.DeviceSchema
import java.lang.reflect.InvocationTargetException
import nl.cynevo.t4.device.CynevoCradle
import nl.cynevo.t4.device.CynevoDevice
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.exception.InvalidConfigurationException
import nl.cynevo.t4.exception.SdkNotInitializedException
import nl.cynevo.t4.service.CynevoService

/**
 * The main communication class between your application and this SDK.
 *
 * You should start your interaction by calling [init].
 *
 * Connected devices will be announced with callbacks on this object as well as the associated
 * [LiveData] by this class.
 */
@Keep
object CynevoServices : ServiceConnection, CynevoDeviceCallback {

    // region Public interfaces

    /**
     * A [LiveData] holding the currently connected Earbuds, `null` when none are connected.
     */
    @JvmField
    val connectedEarbuds = MutableLiveData<CynevoEarbuds>()

    /**
     * A [LiveData] holding the currently connected Cradle, `null` when none is connected.
     */
    @JvmField
    val connectedCradle = MutableLiveData<CynevoCradle>()

    /**
     * A [LiveData] holding whether the Earbuds and the Cradle are connecting.
     */
    @JvmField
    val connectingStatus = MutableLiveData(ConnectingStatus(false, false))

    /**
     * Initialize the SDK.
     *
     * @param context A [Context] instance.
     * @param resId The resource identifier for the raw resource containing the SDK configuration.
     * @param callback A [InitCallback] instance.
     *
     * @throws InvalidConfigurationException Thrown when [resId] doesn't point at a readable,
     * valid configuration resource.
     */
    @JvmStatic
    @Throws(InvalidConfigurationException::class)
    fun init(context: Context, @RawRes resId: Int, callback: InitCallback) {
        // Only the application context is kept, because this object outlives any Activity passed
        // in.
        appContext = context.applicationContext
        initCallback = callback

        context.getSharedPreferences("${context.packageName}_preferences", MODE_PRIVATE).apply {
            SdkPreferences.preferences = this
            SdkPreferences.editor = edit()
        }

        // Load our configuration
        try {
            // The device list is cleared before loading, so a repeat init replaces it rather than
            // appending, and a failed load leaves it empty.
            DeviceInfoStore.devices.let {
                it.clear()
                val schema = DeviceSchema.load(resId, context)

                // Only schema version 2 is accepted; any other version ends up as an
                // InvalidConfigurationException.
                if (schema.version() != 2) {
                    throw IllegalArgumentException("Schema version ${schema.version()} is not supported")
                }

                it.addAll(schema.devices())
            }
        } catch (ex: Exception) {
            // Any failure while reading or checking the resource is wrapped, including the version
            // check above.
            throw InvalidConfigurationException(ex)
        }

        // Configure and initialize the downloader
        PRDownloader.initialize(
            appContext,
            PRDownloaderConfig.newBuilder()
                .setReadTimeout(20000)
                .setConnectTimeout(20000)
                .setUserAgent("PRDownloader")
                .build()
        )


        // The service is assigned only in onServiceConnected, so a call made before that callback
        // arrives binds again.
        if (service == null) {
            Intent(appContext, CynevoService::class.java).also { intent ->
                if (!appContext.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                    // By this point the configuration and downloader are already set up even
                    // though binding failed.
                    throw RuntimeException("Unknown error when attempting to bind service")
                }
                // Starting the service as well as binding it keeps it running after unbind; start
                // can be refused while the app is in the background.
                try {
                    appContext.startService(intent)
                } catch (ex: IllegalStateException) {
                    // Ignored, the service is bound regardless.
                }
            }
        } else {
            notifyInitialized()
        }
    }

    /**
     * Unbinds your connection to the SDK.
     *
     * @param context A [Context] instance.
     */
    @JvmStatic
    fun unbind(context: Context) {
        // unbindService throws when not bound, so calling this more than once has no effect.
        try {
            context.unbindService(this)
        } catch (ex: Exception) {
            // Can be ignored
        }
        service?.listener = null
        service = null
    }

    /**
     * Sets whether the SDK should log.
     *
     * @param enabled Controls logging.
     */
    @JvmStatic
    fun setLoggingEnabled(enabled: Boolean) {
        Logger2.enabled = enabled
    }

    /**
     * Get current cradle whitelist
     *
     * @return List of serial numbers added to the white list.
     */
    @JvmStatic
    fun getCradleWhitelist(): List<String> =
        service?.let {
            // The stored set is copied into a new list, so callers can change the result without
            // touching preferences. With no bound service the result is an empty list.
            try {
                SdkPreferences.preferences.getStringSet(SdkPreferences.WHITELIST, HashSet())
                    ?.let { whitelist -> ArrayList(whitelist.toList()) } ?: ArrayList()
            } catch (ex: Exception) {
                throw SdkNotInitializedException()
            }
        } ?: mutableListOf()

    /**
     * Removes the specified cradle from the whitelist
     *
     * @param serial Serial number of the cradle that you want removed.
     */
    @JvmStatic
    fun removeCradleFromWhitelist(serial: String) {
        service?.let {
            SdkPreferences.saveWhitelist(SdkPreferences.whitelist().apply {
                remove(
                    serial
                )
            })
            // sdkManager is null until Bluetooth services start, and then nothing is notified.
            it.sdkManager?.onWhitelistUpdated()
        }
    }

    /**
     * Clears the cradle white list
     */
    @JvmStatic
    fun clearCradleWhitelist() {
        service?.let {
            try {
                SdkPreferences.saveWhitelist(ArrayList())
            } catch (ex: Exception) {
                throw SdkNotInitializedException()
            }
            it.sdkManager?.onWhitelistUpdated()
        }
    }

    /**
     * Handles the required permissions being granted after [InitCallback.onPermissionsRequired].
     *
     */
    @JvmStatic
    fun handleAllPermissionsGranted() {
        service?.let {
            // A null sdkManager means services have not started yet, so repeat calls start them
            // only once.
            if (it.sdkManager == null) {
                it.startBluetoothServices()
            }
        }
    }

    /**
     * Get the proxied instance of A2DP for audio stream management.
     *
     * @suppress
     */
    internal val a2dpProxy: BluetoothA2dp?
        get() = service?.a2dp

    // endregion

    // region CynevoDeviceCallback

    override fun onCynevoDeviceConnected(device: CynevoDevice) {
        // Callbacks can arrive on any thread, but LiveData.value may only be set on the main
        // thread.
        mainThreadHandler.post { notifyDeviceConnected(device) }
    }

    override fun onCynevoDeviceUpdated(device: CynevoDevice) {
        mainThreadHandler.post { notifyDeviceUpdated(device) }
    }

    override fun onCynevoDeviceConnecting(type: CynevoDevice.Type, connecting: Boolean) {
        mainThreadHandler.post {
            connectingStatus.value?.let {
                // A new status is built from the old one so the flag of the other device type is
                // kept and the emitted instance is not mutated.
                connectingStatus.value = ConnectingStatus(it.earbuds, it.cradle).apply {
                    when (type) {
                        CynevoDevice.Type.Earbuds -> earbuds = connecting
                        CynevoDevice.Type.Cradle -> cradle = connecting
                    }
                }
            }
        }
    }

    override fun onCynevoDeviceDisconnected(type: CynevoDevice.Type) {
        mainThreadHandler.post { notifyDeviceDisconnected(type) }
    }

    // endregion

    // region ServiceConnection

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        (service as CynevoService.LocalBinder).service.apply {
            // The listener is set first, then devices that were already connected are replayed so
            // observers catch up.
            listener = this@CynevoServices

            // Sync things with services that are already connecting/connected
            earbuds?.let { connected ->
                onCynevoDeviceConnected(connected)
            }
            cradle?.let { connected ->
                onCynevoDeviceConnected(connected)
            }

            // Public calls stay no-ops until this assignment.
            CynevoServices.service = this
        }

        notifyInitialized()
    }

    private fun notifyInitialized() {


        // onInitialized always fires before any permission request.
        initCallback?.onInitialized()

        // Check which required permissions haven't been granted yet
        mutableListOf<String>().let {
            // Android 12 and later need the Bluetooth scan and connect permissions; older versions
            // need fine location for scanning.
            if (SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
                        appContext,
                        Manifest.permission.BLUETOOTH_SCAN
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    it.add(Manifest.permission.BLUETOOTH_SCAN)
                }
                if (ContextCompat.checkSelfPermission(
                        appContext,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    it.add(Manifest.permission.BLUETOOTH_CONNECT)
                }
            } else if (ContextCompat.checkSelfPermission(
                    appContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                it.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            if (it.isNotEmpty()) {
                initCallback?.onPermissionsRequired(*it.toTypedArray())
            } else {
                // When nothing is missing, Bluetooth services start right away without waiting for
                // the app.
                handleAllPermissionsGranted()
            }
        }

        // Cleared so a later reconnect of the service does not repeat the init callbacks.
        initCallback = null
    }

    /**
     * After this, public calls become no-ops until the service connects again.
     */
    override fun onServiceDisconnected(name: ComponentName) {
        service?.let {
            it.listener = null
        }
        service = null
        initCallback = null
    }

    // endregion

    // region Private interfaces

    private lateinit var appContext: Context

    private var service: CynevoService? = null

    private var initCallback: InitCallback? = null

    private val mainThreadHandler = Handler(Looper.getMainLooper())

    private fun notifyDeviceConnected(cynevoDevice: CynevoDevice) {
        when (cynevoDevice.type) {
            // The cast relies on type matching the device's class.
            CynevoDevice.Type.Earbuds -> connectedEarbuds.value = cynevoDevice as CynevoEarbuds
            CynevoDevice.Type.Cradle -> connectedCradle.value = cynevoDevice as CynevoCradle
        }
    }

    private fun notifyDeviceUpdated(cynevoDevice: CynevoDevice) {
        when (cynevoDevice.type) {
            // The same value is set again so observers are told about the change.
            CynevoDevice.Type.Earbuds -> connectedEarbuds.value = cynevoDevice as CynevoEarbuds
            CynevoDevice.Type.Cradle -> connectedCradle.value = cynevoDevice as CynevoCradle
        }
    }

    private fun notifyDeviceDisconnected(type: CynevoDevice.Type) {
        when (type) {
            CynevoDevice.Type.Earbuds -> connectedEarbuds.value = null
            CynevoDevice.Type.Cradle -> connectedCradle.value = null
        }
    }

    internal fun pullClassicConnection(device: BluetoothDevice) {
        // Does nothing when no service is bound.
        val service = CynevoServices.service ?: return

        // Connect the headset and A2DP profiles through their hidden connect methods
        if (service.headset != null) {
            try {
                // The hidden connect method may be missing or inaccessible; those failures are
                // printed and ignored, and other exceptions propagate.
                BluetoothHeadset::class.java.getDeclaredMethod(
                    "connect",
                    BluetoothDevice::class.java
                ).invoke(service.headset, device)
            } catch (ex: NoSuchMethodException) {
                ex.printStackTrace()
            } catch (ex: InvocationTargetException) {
                ex.printStackTrace()
            } catch (ex: IllegalAccessException) {
                ex.printStackTrace()
            }
        }

        // A2DP is tried even when the headset connect failed.
        if (service.a2dp != null) {
            try {
                BluetoothA2dp::class.java.getDeclaredMethod(
                    "connect",
                    BluetoothDevice::class.java
                ).invoke(service.a2dp, device)
            } catch (ex: NoSuchMethodException) {
                ex.printStackTrace()
            } catch (ex: InvocationTargetException) {
                ex.printStackTrace()
            } catch (ex: IllegalAccessException) {
                ex.printStackTrace()
            }
        }
    }


    // endregion
}
