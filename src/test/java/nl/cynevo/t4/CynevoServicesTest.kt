package nl.cynevo.t4

import android.Manifest
import android.content.ComponentName
import android.os.Looper
import app.ble.BleScanner
import callback.InitCallback
import com.sennheiser.tvclear.R
import deviceinfo.DeviceInfoStore
import nl.cynevo.t4.device.CynevoDevice
import nl.cynevo.t4.service.CynevoService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.DeviceStandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CynevoServicesTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var devices: DeviceStandIn
    private val initialized = mutableListOf<String>()

    private val initCallback = object : InitCallback {
        override fun onInitialized() {
            initialized += "initialized"
        }

        override fun onPermissionsRequired(vararg permissions: String) {
            initialized += permissions
        }
    }

    @Before
    fun setUp() {
        devices = DeviceStandIn(app)
        DeviceStandIn.hostSdkService(app)
    }

    @After
    fun tearDown() {
        CynevoServices.onServiceDisconnected(ComponentName(app, CynevoService::class.java))
        CynevoServices.connectedEarbuds.value = null
        CynevoServices.connectedCradle.value = null
        BleScanner.instance = null
    }

    private fun run(seconds: Long = 10) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun connectsToTheCradleAndTheEarbudsItHolds() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        CynevoServices.init(app, R.raw.config_clarity, initCallback)
        run(1)
        devices.comeInRange()
        run()

        val cradle = CynevoServices.connectedCradle.value
        assertNotNull(cradle)
        assertEquals("CR0001234", cradle!!.serialNumber)
        val earbuds = CynevoServices.connectedEarbuds.value
        assertNotNull(earbuds)
        assertEquals("CE-100", earbuds!!.model)
        assertEquals(90, earbuds.leftBatteryLevel)
        assertEquals(CynevoDevice.DockingStatus.None, earbuds.dockingStatus)
        assertEquals(false, CynevoServices.connectingStatus.value!!.earbuds)
    }
}
