/*
 * Drives CynevoServices on Robolectric's main looper against a DeviceStandIn that plays the cradle
 * and the earbuds. Each test starts the SDK from a raw configuration, lets simulated time pass
 * with run() and brings the devices into range. It then checks the loaded device list, the
 * connected-device values or the cradle whitelist. Granted permissions decide whether Bluetooth
 * work starts, so tests grant them either before init or through handleAllPermissionsGranted
 * afterwards. tearDown resets the shared static state so that the next test starts unbound and
 * without devices.
 */
package nl.cynevo.t4

import android.Manifest
import android.content.ComponentName
import android.os.Looper
import app.ble.BleScanner
import callback.InitCallback
import com.sennheiser.tvclear.R
import deviceinfo.DeviceInfo
import deviceinfo.DeviceInfoStore
import nl.cynevo.t4.device.CynevoDevice
import nl.cynevo.t4.device.FirmwareVersion
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.exception.InvalidConfigurationException
import nl.cynevo.t4.service.CynevoService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.device.DeviceStandIn
import java.time.Duration

/** S1-S4: the SDK starts from its configuration and connects to the stand-in cradle and earbuds. */
@RunWith(RobolectricTestRunner::class)
class CynevoServicesTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var devices: DeviceStandIn
    /**
     * Callback events in order: "initialized" and each requested permission name, because += with
     * a vararg array adds its elements one by one.
     */
    private val heard = mutableListOf<String>()

    private val initCallback = object : InitCallback {
        override fun onInitialized() {
            heard += "initialized"
        }

        override fun onPermissionsRequired(vararg permissions: String) {
            heard += permissions
        }
    }

    @Before
    fun setUp() {
        devices = DeviceStandIn(app)
        DeviceStandIn.hostSdkService(app)
    }

    @After
    fun tearDown() {
        // CynevoServices and BleScanner keep their state in statics that outlive a test, so the
        // service is disconnected and the connected devices and the scanner are cleared here.
        CynevoServices.onServiceDisconnected(ComponentName(app, CynevoService::class.java))
        CynevoServices.connectedEarbuds.value = null
        CynevoServices.connectedCradle.value = null
        BleScanner.instance = null
    }

    /**
     * Advances the main looper by simulated seconds, running every delayed task that falls due in
     * that time.
     */
    private fun run(seconds: Long = 10) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The devices come into range [away] seconds after the SDK started. */
    private fun startConnected(away: Long = 1) {
        // Both permissions are granted before init, so init asks for nothing and scanning needs no
        // later handleAllPermissionsGranted call.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        CynevoServices.init(app, R.raw.config_clarity, initCallback)
        run(away)
        devices.comeInRange()
        run()
    }

    @Test
    fun initLoadsTheConfigurationBindsAndAsksForMissingPermissions() {
        CynevoServices.init(app, R.raw.config_clarity, initCallback)
        run(1)

        // The names follow the order of the entries in config_clarity: the earbuds model first,
        // then the cradle model.
        assertEquals(listOf("DP002E", "DP002C"), DeviceInfoStore.devices.map { it.name })
        // Without granted permissions, the callback reports initialization first and then asks for
        // both Bluetooth permissions.
        assertEquals(
            listOf("initialized", Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
            heard
        )
        // Bound: the whitelist is readable (empty) instead of failing.
        assertEquals(emptyList<String>(), CynevoServices.getCradleWhitelist())
    }

    @Test
    fun initWithAnUnreadableConfigurationFailsAndLeavesNoDevices() {
        assertThrows(InvalidConfigurationException::class.java) {
            // A string resource is not a readable configuration, so init throws and stores no
            // devices.
            CynevoServices.init(app, R.string.app_name, initCallback)
        }
        assertTrue(DeviceInfoStore.devices.isEmpty())
    }

    @Test
    fun bluetoothWorkStartsOnlyOncePermissionsAreGranted() {
        CynevoServices.init(app, R.raw.config_clarity, initCallback)
        run(1)
        devices.comeInRange()
        run()
        // The devices are in range, but permissions were never reported as granted, so no cradle
        // is connected.
        assertNull(CynevoServices.connectedCradle.value)

        CynevoServices.handleAllPermissionsGranted()
        // After the grant, a fresh advertisement from the cradle is what the now-running scan
        // finds.
        devices.cradle.advertise()
        run()
        assertEquals("CR0001234567", CynevoServices.connectedCradle.value?.serialNumber)
    }

    @Test
    fun connectsToTheCradleAndTheEarbudsItHoldsAndFollowsThem() {
        startConnected()

        val cradle = CynevoServices.connectedCradle.value!!
        assertEquals("DP002C", cradle.model)
        assertEquals("E0:AA:BB:CC:DD:01", cradle.leftEarbudBda)
        val earbuds = CynevoServices.connectedEarbuds.value
        assertNotNull(earbuds)
        assertEquals("DP002E", earbuds!!.model)
        assertEquals(FirmwareVersion("1.4.2"), earbuds.primaryFirmwareVersion)
        assertEquals(CynevoEarbuds.Earbud.Left, earbuds.getEarbudSide())
        assertEquals(90, earbuds.leftBatteryLevel)
        assertEquals(85, earbuds.rightBatteryLevel)
        // The cradle ejected them on connecting.
        assertEquals(CynevoDevice.DockingStatus.None, earbuds.dockingStatus)
        // connectingStatus no longer shows the earbuds as connecting once they are connected.
        assertEquals(false, CynevoServices.connectingStatus.value!!.earbuds)

        devices.earbuds.setBattery(40, 35)
        run(1)
        assertEquals(40, CynevoServices.connectedEarbuds.value!!.leftBatteryLevel)

        // Only the earbuds leave. The cradle stays connected, so each device is tracked on its
        // own.
        devices.earbuds.goOutOfRange()
        run(1)
        assertNull(CynevoServices.connectedEarbuds.value)
        assertNotNull(CynevoServices.connectedCradle.value)
    }

    @Test
    fun keepsLookingForTheCradleWhileNoneIsConnected() {
        // A scan ends after 10 s: the devices come into range after the first scans ended.
        startConnected(away = 30)
        assertEquals("CR0001234567", CynevoServices.connectedCradle.value?.serialNumber)
        assertNotNull(CynevoServices.connectedEarbuds.value)
    }

    @Test
    fun aDeviceThatRejectsTheAccessCodeIsNotConnected() {
        // This is the store's own mutable list under the name cradle. It is filled by init on the
        // next line and then changed in place.
        val cradle = DeviceInfoStore.devices
        CynevoServices.init(app, R.raw.config_clarity, initCallback)
        val original = cradle.first { it.type == CynevoDevice.Type.Cradle }
        // The cradle entry is rebuilt with every field kept except the last, so the SDK now sends
        // a value the DeviceStandIn cradle does not accept.
        cradle[cradle.indexOf(original)] =
            DeviceInfo(original.name, original.type, original.companyId, original.modelIds, "00".repeat(32))
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        CynevoServices.handleAllPermissionsGranted()
        run(1)
        devices.comeInRange()
        run()

        // The cradle never marks itself authenticated, and neither device reaches the connected
        // values.
        assertFalse(devices.cradle.authenticated)
        assertNull(CynevoServices.connectedCradle.value)
        assertNull(CynevoServices.connectedEarbuds.value)
    }

    @Test
    fun cradleWhitelistHoldsConnectedCradlesAndRemovingOneDropsIt() {
        startConnected()
        // A connected cradle is added to the whitelist under its serial number.
        assertEquals(listOf("CR0001234567"), CynevoServices.getCradleWhitelist())

        // Removing the connected cradle also disconnects it, as the null check after one second
        // shows.
        CynevoServices.removeCradleFromWhitelist("CR0001234567")
        run(1)
        assertEquals(emptyList<String>(), CynevoServices.getCradleWhitelist())
        assertNull(CynevoServices.connectedCradle.value)

        // A new advertisement brings the cradle back and whitelists it again. clearCradleWhitelist
        // then empties the list at once, without running the looper.
        devices.cradle.advertise()
        run()
        assertEquals(listOf("CR0001234567"), CynevoServices.getCradleWhitelist())
        CynevoServices.clearCradleWhitelist()
        assertEquals(emptyList<String>(), CynevoServices.getCradleWhitelist())
    }
}
