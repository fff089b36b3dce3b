package com.galvemex.sennheiser.tvclear

import android.os.Looper
import android.Manifest
import android.content.ComponentName
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.startup.InitializationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import nl.cynevo.t4.CynevoServices
import app.ble.BleScanner
import app.coroutines.CoroutineLauncher
import app.killswitch.KillSwitchManager
import app.ui.review.SettingsPrefs
import com.galvemex.sennheiser.tvclear.room.Database
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import nl.cynevo.t4.service.CynevoService
import network.api.WebApiTestSupport
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.device.DeviceStandIn
import stubs.firebase.RemoteConfigStandIn
import java.time.Duration

/**
 * The app as the tests start it: before BaseApp's own setup, the manifest's startup provider runs
 * (as the system runs content providers before the application), Firebase starts with the
 * stand-in options, the web API stand-in runs, Robolectric is handed the SDK's service to bind and
 * the user has granted the Bluetooth permissions. The web API stand-in starts from its data, with
 * nothing that an earlier test stored there.
 */
open class StandInApp : BaseApp() {
    override fun onCreate() {
        // The SDK keeps its connection in static state: what an earlier test's app left there (its
        // connection and the observers its start added) is dropped first.
        dropSdkState()
        // The preferences object is kept for the process as well (made from the first test's
        // app): the new app starts with none, as a new install does.
        instance = this
        SettingsPrefs.prefsEditor.clear().commit()
        // Each app start queues its kill-switch source (over that start's Firebase) for the process.
        KillSwitchManager.pending.clear()
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        RemoteConfigStandIn.start(this)
        WebApiTestSupport.reset()
        DeviceStandIn.hostSdkService(this)
        grantBluetoothPermissions()
        super.onCreate()
        // BaseApp sets its remote defaults on Firebase's threads: what a test sets there must
        // come after them, or it may be overwritten.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val end = System.currentTimeMillis() + 5000
        while (!remoteConfig.all.containsKey("killswitch_versions")) {
            check(System.currentTimeMillis() < end) { "the app's remote defaults were never set" }
            Thread.sleep(5)
        }
    }

    /** The user granted the Bluetooth permissions before (the start command's phone has not). */
    protected open fun grantBluetoothPermissions() {
        shadowOf(this).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    }

    /**
     * Robolectric ends each test's app here: its connection and observers go with it, the app's
     * coroutines end (as with its process; one still running would write into the next test's
     * database) and the database (kept open for the process) is emptied.
     */
    override fun onTerminate() {
        super.onTerminate()
        dropSdkState()
        endCoroutines()
        Database.getInstance().clearAllTables()
    }

    /**
     * Cancels what CoroutineLauncher still runs and waits until each has ended (one in blocking
     * work, such as the database's first opening in a loaded JVM, ends when that work does).
     */
    private fun endCoroutines() = awaitCoroutines(cancel = true)

    /**
     * Waits until what CoroutineLauncher runs now has ended (cancelled first when [cancel]): a test
     * whose work the app's start could race (the start's own foreground prune) waits for it first.
     */
    fun awaitCoroutines(cancel: Boolean = false) {
        val field = CoroutineLauncher::class.java.getDeclaredField("scope").apply { isAccessible = true }
        val jobs = (field.get(null) as CoroutineScope).coroutineContext[Job]!!.children.toList()
        if (cancel) jobs.forEach { it.cancel() }
        val end = System.currentTimeMillis() + 60_000
        while (jobs.any { !it.isCompleted }) {
            check(System.currentTimeMillis() < end) { "the app's coroutines did not end" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun dropSdkState() {
        CynevoServices.onServiceDisconnected(ComponentName(this, CynevoService::class.java))
        listOf(CynevoServices.connectingStatus, CynevoServices.connectedEarbuds, CynevoServices.connectedCradle)
            .forEach { dropObservers(it) }
        CynevoServices.connectedEarbuds.value = null
        CynevoServices.connectedCradle.value = null
        BleScanner.instance = null
    }

    private fun dropObservers(live: LiveData<*>) {
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (observers.get(live) as Iterable<Map.Entry<Observer<Any?>, *>>).map { it.key }
            .forEach { (live as LiveData<Any?>).removeObserver(it) }
    }
}

/** Room and the SDK work on their own executors: run the main looper until [done] holds (10 s at most). */
fun waitFor(done: () -> Boolean) {
    shadowOf(Looper.getMainLooper()).idle()
    var waited = 0
    while (!done() && waited++ < 1000) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The stand-in earbuds (in their cradle) and cradle brought in range, and the app's SDK connected to both. */
fun connectedDevices(earbudsV2: Boolean = false): DeviceStandIn {
    val devices = DeviceStandIn(RuntimeEnvironment.getApplication(), earbudsV2)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    devices.comeInRange()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
    return devices
}
