package device.stats

import android.os.Looper
import app.repository.productDao
import app.setup.AccessState
import app.ui.review.SettingsPrefs
import characteristic.CommandType
import com.galvemex.sennheiser.tvclear.StandInApp
import network.api.WebApiTestSupport.server
import nl.cynevo.t4.CynevoServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.device.DeviceStandIn
import java.time.Duration
import java.util.Date

/**
 * The rules for reading the earbuds' statistics when they connect (StatsUploadTest takes the
 * allowed path): nothing is read or uploaded while data collection is denied, statistics are not
 * read again before their interval has passed, and earbuds with an empty battery are not read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class StatsUploadRulesTest {
    private val prefix = "com.sennheiser.tvclear.prefs."
    private val lastRead = "${prefix}LAST_EARBUD_STATS_READ_${DeviceStandIn.EARBUDS_MODEL}"
    private val interval = "${prefix}INTERVAL_EARBUD_STATISTICS"

    // The preferences outlive a test's app: what this test sets or the app writes goes back after.
    private fun touched(key: String) = key == "${prefix}DATA_COLLECTION" || key == interval || key.startsWith("${prefix}LAST_")
    private val kept = SettingsPrefs.prefs.all.filterKeys { touched(it) }

    // The stand-in server keeps what earlier tests' devices uploaded.
    private val statisticsBefore = server.uploads("statistics").size
    private val logsBefore = server.uploads("log").size
    /** What was uploaded since the test began: the statistics of [device] ("earbuds", "cradle"), else all, and the event logs. */
    private fun uploads(device: String? = null) =
        server.uploads("statistics").drop(statisticsBefore).count { device == null || (it as Map<*, *>)[device] != null } +
            server.uploads("log").size - logsBefore

    private val devices = DeviceStandIn(RuntimeEnvironment.getApplication())

    /** What the app asked the earbuds for on their diagnostics point: 0 an event log, 1 a statistics chunk. */
    private fun diagnosticsReads(): List<Int> =
        devices.earbuds.writes.filter { it.first == CommandType.DiagnosticsControlPoint }.map { it.second[0].toInt() }

    private fun run(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Until the earbuds are connected and stored as the product, then a while for what follows. */
    private fun connect() {
        devices.comeInRange()
        val deadline = System.currentTimeMillis() + 10000
        while ((CynevoServices.connectedEarbuds.value == null || productDao.count() == 0) && System.currentTimeMillis() < deadline) {
            run(1)
            Thread.sleep(20)
        }
        assertTrue(CynevoServices.connectedEarbuds.value != null)
        repeat(5) { run(1); Thread.sleep(20) }
    }

    private fun setCollection(state: AccessState) =
        SettingsPrefs.prefsEditor.putString("${prefix}DATA_COLLECTION", state.label).remove(lastRead).apply()

    @After
    fun restorePreferences() {
        val editor = SettingsPrefs.prefsEditor
        (SettingsPrefs.prefs.all.keys.filter { touched(it) } + kept.keys).distinct().forEach { key ->
            when (val value = kept[key]) {
                null -> editor.remove(key)
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
            }
        }
        editor.apply()
    }

    @Test
    fun nothingIsReadOrUploadedWhileDataCollectionIsDenied() {
        // neither from the earbuds nor from the cradle
        setCollection(AccessState.Denied)
        connect()
        assertEquals(emptyList<Int>(), diagnosticsReads())
        assertEquals(0, uploads())
    }

    @Test
    fun earbudsWithAnEmptyBatteryAreNotRead() {
        setCollection(AccessState.Allowed)
        devices.earbuds.leftBattery = 0
        connect()
        assertEquals(emptyList<Int>(), diagnosticsReads())
        assertEquals(0, uploads("earbuds"))
    }

    @Test
    fun statisticsAreReadAgainOnlyOnceTheirIntervalHasPassed() {
        setCollection(AccessState.Allowed)
        // read two minutes ago; the interval is five minutes
        SettingsPrefs.prefsEditor.putString(lastRead, DateFormats.dateFormat.format(Date(System.currentTimeMillis() - 120000)))
            .putInt(interval, 5).apply()
        connect()
        assertTrue(diagnosticsReads().toString(), 1 !in diagnosticsReads())
        assertEquals(0, server.uploads("statistics").drop(statisticsBefore).count { (it as Map<*, *>)["earbuds"] != null })

        // with an interval of one minute the next connection reads them
        devices.earbuds.goOutOfRange()
        devices.cradle.goOutOfRange()
        run(2)
        SettingsPrefs.prefsEditor.putInt(interval, 1).apply()
        connect()
        fun earbudsStatistics() = server.uploads("statistics").drop(statisticsBefore).count { (it as Map<*, *>)["earbuds"] != null }
        val deadline = System.currentTimeMillis() + 10000
        while (earbudsStatistics() == 0 && System.currentTimeMillis() < deadline) {
            run(1)
            Thread.sleep(20)
        }
        assertTrue(1 in diagnosticsReads())
        assertEquals(1, earbudsStatistics())
    }
}
