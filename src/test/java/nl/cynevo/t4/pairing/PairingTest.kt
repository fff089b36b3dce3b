package nl.cynevo.t4.pairing

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.companion.CompanionDeviceManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.activity.ComponentActivity
import app.ble.BleScanner
import app.events.Listener
import association.AssociationOutcome
import com.sennheiser.tvclear.R
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.service.CynevoService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import stubs.device.DeviceStandIn
import stubs.device.ShadowBondingDevice
import java.time.Duration

/** S5: the earbuds are found by a search, chosen in the system's chooser, bonded and connected. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBondingDevice::class])
class PairingTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var devices: DeviceStandIn
    private lateinit var activity: ComponentActivity
    private lateinit var launcher: PairingResultLauncher
    /**
     * Every event in arrival order: the listener's strings and the launcher's outcome objects, so
     * one list such as start, stop, Pairing, Paired can be asserted.
     */
    private val heard = mutableListOf<Any>()

    private val searchListener = object : Listener {
        override fun onStart() {
            heard += "start"
        }

        override fun onStop() {
            heard += "stop"
        }

        override fun onRelease() {
            heard += "release"
        }
    }

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // The companion-device-setup feature is reported as present, since the pairing path goes
        // through CompanionDeviceManager (see chooser).
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP, true)
        devices = DeviceStandIn(app)
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).create()
        activity = screen.get()
        // Registered on the created activity before it starts; each result the launcher reports is
        // appended to heard.
        launcher = activity.registerForPairingResult { heard += it }
        screen.start().resume()
        devices.comeInRange()
        // Out of the cradle the earbuds are in pairing mode.
        devices.earbuds.leaveCradle()
    }

    @After
    fun tearDown() {
        // These are held outside the test instance, so each is reset here; otherwise a search, a
        // bound service or connected devices would carry over into the next test.
        CynevoDevicePairer.stopSearching()
        CynevoServices.onServiceDisconnected(ComponentName(app, CynevoService::class.java))
        CynevoServices.connectedEarbuds.value = null
        CynevoServices.connectedCradle.value = null
        BleScanner.instance = null
    }

    /**
     * Advances the paused main looper's clock by the given seconds (3 by default), running every
     * task that falls due in that span, delayed ones included.
     */
    private fun run(seconds: Long = 3) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The system's chooser for the association the SDK asked for: the user picks the device or backs out. */
    private fun chooser(resultCode: Int) {
        // The shadow keeps the callback the code under test passed with its association request;
        // handing it this sender is what makes the code launch the chooser.
        val manager = shadowOf(app.getSystemService(CompanionDeviceManager::class.java))
        val chooser = PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        manager.lastAssociationCallback.onAssociationPending(chooser.intentSender)
        // The request the activity recorded when the code launched the sender; its requestCode
        // routes the result back to the right callback.
        val shown = shadowOf(activity).lastIntentSenderRequest
        // The chosen earbuds go in EXTRA_DEVICE even for RESULT_CANCELED, so the canceled test
        // shows that the result code alone decides whether bonding happens.
        val picked = Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE, devices.earbuds.device)
        shadowOf(activity).callOnActivityResult(shown.requestCode, resultCode, picked)
        run()
    }

    @Test
    fun searchFindsTheEarbudsAndNotTheCradle() {
        val result = launcher.launchLegacy(true, searchListener)
        run()

        // After 3 seconds the search is still running; only the explicit cancel ends it, which
        // fires the listener's stop but not release.
        assertTrue(launcher.isSearchingLegacy())
        // Exactly one device is listed, DP002E; the cradle is in range too but does not appear.
        assertEquals(listOf("DP002E"), result.devices.value!!.map { it.deviceName })
        launcher.cancelLegacy()
        assertFalse(launcher.isSearchingLegacy())
        assertEquals(listOf<Any>("start", "stop"), heard)
    }

    @Test
    fun choosingTheEarbudsBondsThemAndConnectsTheirAudio() {
        // The phone's headset profile, which the SDK asks to connect the earbuds once they are bonded
        val headset = Shadow.newInstanceOf(BluetoothHeadset::class.java)
        // The adapter hands out this shadowed headset for HEADSET, so its connection state at the
        // end shows whether the SDK connected the bonded earbuds.
        shadowOf(devices.adapter).setProfileProxy(BluetoothProfile.HEADSET, headset)
        DeviceStandIn.hostSdkService(app)
        // The callbacks stay empty; permissions are confirmed by hand after one second of looper
        // time instead.
        CynevoServices.init(app, R.raw.config_clarity, object : callback.InitCallback {
            override fun onInitialized() {}
            override fun onPermissionsRequired(vararg permissions: String) {}
        })
        run(1)
        CynevoServices.handleAllPermissionsGranted()
        val result = launcher.launchLegacy(true, searchListener)
        run()

        result.startPairing(result.devices.value!!.single())
        // Starting the pairing ends the search at once, before any looper time passes.
        assertFalse(launcher.isSearchingLegacy())
        chooser(Activity.RESULT_OK)

        assertEquals(listOf("start", "stop", AssociationOutcome.Pairing, AssociationOutcome.Paired), heard)
        assertEquals(BluetoothDevice.BOND_BONDED, devices.earbuds.device.bondState)
        assertEquals(BluetoothProfile.STATE_CONNECTED, headset.getConnectionState(devices.earbuds.device))
    }

    @Test
    fun backingOutOfTheChooserReportsCanceledAndDoesNotBond() {
        // Runs without hostSdkService or CynevoServices.init, yet a cancel in the chooser still
        // reports Canceled and leaves the bond state at BOND_NONE.
        val result = launcher.launchLegacy(true, searchListener)
        run()
        result.startPairing(result.devices.value!!.single())
        chooser(Activity.RESULT_CANCELED)

        assertEquals(listOf("start", "stop", AssociationOutcome.Canceled), heard)
        assertEquals(BluetoothDevice.BOND_NONE, devices.earbuds.device.bondState)
    }
}
