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
 * J37's rules for reading the earbuds' statistics when they connect (StatsUploadTest takes the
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
    private val touched = listOf("${prefix}DATA_COLLECTION", interval, lastRead, "${prefix}LAST_EARBUD_EVENT_LOG_READ_${DeviceStandIn.EARBUDS_MODEL}")
    private val kept = SettingsPrefs.prefs.all.filterKeys { it in touched }

    // The stand-in server keeps what earlier tests' devices uploaded.
    private val uploadsBefore = server.uploads("statistics").size + server.uploads("log").size
    private fun uploads() = server.uploads("statistics").size + server.uploads("log").size - uploadsBefore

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
        touched.forEach { key ->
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
        assertEquals(0, uploads())
    }

    @Test
    fun statisticsAreReadAgainOnlyOnceTheirIntervalHasPassed() {
        setCollection(AccessState.Allowed)
        // read two minutes ago; the interval is five minutes
        SettingsPrefs.prefsEditor.putString(lastRead, DateFormats.dateFormat.format(Date(System.currentTimeMillis() - 120000)))
            .putInt(interval, 5).apply()
        val statisticsBefore = server.uploads("statistics").size
        connect()
        assertTrue(diagnosticsReads().toString(), 1 !in diagnosticsReads())
        assertEquals(statisticsBefore, server.uploads("statistics").size)

        // with an interval of one minute the next connection reads them
        devices.earbuds.goOutOfRange()
        devices.cradle.goOutOfRange()
        run(2)
        SettingsPrefs.prefsEditor.putInt(interval, 1).apply()
        connect()
        val deadline = System.currentTimeMillis() + 10000
        while (server.uploads("statistics").size == statisticsBefore && System.currentTimeMillis() < deadline) {
            run(1)
            Thread.sleep(20)
        }
        assertTrue(1 in diagnosticsReads())
        assertEquals(statisticsBefore + 1, server.uploads("statistics").size)
    }
}
