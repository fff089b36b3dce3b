package device.stats

import android.os.Looper
import app.setup.AccessState
import app.ui.review.SettingsPrefs
import com.galvemex.sennheiser.tvclear.StandInApp
import network.api.WebApiTestSupport.server
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.device.DeviceStandIn
import java.time.Duration

/**
 * J37: with data collection allowed, connecting earbuds uploads their statistics and then their
 * event logs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class StatsUploadTest {
    private fun run(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun awaitUploads(kind: String, count: Int): List<Any> {
        val deadline = System.currentTimeMillis() + 10000
        while (server.uploads(kind).size < count && System.currentTimeMillis() < deadline) {
            run(1)
            Thread.sleep(20)
        }
        return server.uploads(kind)
    }

    @Test
    fun connectedEarbudsUploadTheirStatisticsAndEventLogsWhenCollectionIsAllowed() {
        // no earlier read of these earbuds (the preferences outlive a test's app)
        SettingsPrefs.prefs.all.keys.filter { "LAST_EARBUD_" in it }.forEach { SettingsPrefs.prefsEditor.remove(it) }
        SettingsPrefs.prefsEditor.putString("com.sennheiser.tvclear.prefs.DATA_COLLECTION", AccessState.Allowed.label).apply()
        // the stand-in server keeps what earlier tests' devices uploaded
        val before = mapOf("statistics" to server.uploads("statistics").size, "log" to server.uploads("log").size)
        DeviceStandIn(RuntimeEnvironment.getApplication()).comeInRange()

        val statistics = awaitUploads("statistics", before.getValue("statistics") + 1).drop(before.getValue("statistics")).single() as Map<*, *>
        val earbuds = statistics["earbuds"] as Map<*, *>
        assertEquals(DeviceStandIn.EARBUDS_MODEL, earbuds["model_id"])
        assertEquals(listOf(0.0, 1.0, 0.0, 0.0), earbuds["statistics_left"])
        // after the statistics, the event logs of both earbuds
        val logs = (awaitUploads("log", before.getValue("log") + 1).drop(before.getValue("log")).single() as Map<*, *>)["earbuds"] as Map<*, *>
        assertEquals(listOf("02000000"), logs["logs_left"])
    }
}
