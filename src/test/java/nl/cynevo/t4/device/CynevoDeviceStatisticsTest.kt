package nl.cynevo.t4.device

import android.Manifest
import android.content.ComponentName
import android.os.Looper
import app.ble.BleScanner
import callback.EventLogReadCallback
import callback.InitCallback
import callback.StatisticsReadCallback
import com.sennheiser.tvclear.R
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.service.CynevoService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.device.DeviceStandIn
import java.time.Duration

/** S9: statistics and the event log read from the stand-in devices, and cleared. */
@RunWith(RobolectricTestRunner::class)
class CynevoDeviceStatisticsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var devices: DeviceStandIn
    private val results = mutableListOf<Any>()

    private val statistics = object : StatisticsReadCallback {
        override fun onFailure() {
            results += "failure"
        }

        override fun sendStatistics(tnBoxStatsList: List<List<Int>>) {
            results.add(tnBoxStatsList)
        }
    }

    @Before
    fun setUp() {
        devices = DeviceStandIn(app)
        DeviceStandIn.hostSdkService(app)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        CynevoServices.init(app, R.raw.config_clarity, object : InitCallback {
            override fun onInitialized() {}
            override fun onPermissionsRequired(vararg permissions: String) {}
        })
        run(1)
        devices.comeInRange()
        run()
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
    fun readsAndClearsTheStatisticsOfBothDevices() {
        val cradle = CynevoServices.connectedCradle.value!!
        val earbuds = CynevoServices.connectedEarbuds.value!!

        // One eject counted by the cradle, one cradle exit by the earbuds (on both pages).
        cradle.readStatistics(statistics)
        run()
        earbuds.readStatistics(statistics)
        run()
        assertEquals(listOf(listOf(listOf(1, 0, 0, 0)), listOf(listOf(0, 1, 0, 0), listOf(0, 1, 0, 0))), results)

        results.clear()
        cradle.clearStatistics { results += it }
        run()
        cradle.readStatistics(statistics)
        run()
        assertEquals(listOf(true, listOf(listOf(0, 0, 0, 0))), results)
    }

    @Test
    fun aStatisticsReadFailsAtOnceWhileAnotherRunsOrWithoutConnection() {
        val earbuds = CynevoServices.connectedEarbuds.value!!
        earbuds.readStatistics(statistics)
        earbuds.readStatistics(statistics)
        assertEquals(listOf<Any>("failure"), results)
        run()
        assertEquals(2, results.size)

        results.clear()
        devices.earbuds.goOutOfRange()
        run(1)
        earbuds.readStatistics(statistics)
        assertEquals(listOf<Any>("failure"), results)
    }

    @Test
    fun readsTheEventLogsOfBothEarbuds() {
        val earbuds = CynevoServices.connectedEarbuds.value!!
        earbuds.connect(object : EventLogReadCallback {
            override fun onFailure() {
                results += "failure"
            }

            override fun sendEventLogs(primary: List<String>, secondary: List<String>) {
                results.add(primary)
                results.add(secondary)
            }
        })
        run()
        // The cradle exit (event 2) is logged by both earbuds.
        assertEquals(listOf(listOf("02000000"), listOf("02000000")), results)
    }
}
