package device.stats

import android.os.Looper
import app.setup.AccessState
import app.ui.review.SettingsPrefs
import com.galvemex.sennheiser.tvclear.StandInApp
import network.api.WebApiTestSupport.server
import org.junit.After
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
 * With data collection allowed, connecting earbuds uploads their statistics and then their
 * event logs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class StatsUploadTest {
    private fun run(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The part for [device] of the first upload of [kind] after the first [before] ones. */
    private fun awaitUpload(kind: String, before: Int, device: String): Map<*, *> {
        val deadline = System.currentTimeMillis() + 10000
        fun found() = server.uploads(kind).drop(before).firstNotNullOfOrNull { (it as Map<*, *>)[device] as Map<*, *>? }
        while (found() == null && System.currentTimeMillis() < deadline) {
            run(1)
            Thread.sleep(20)
        }
        return found()!!
    }

    /** The preferences outlive a test's app: no choice or read time stays for the next test. */
    @After
    fun tearDown() {
        SettingsPrefs.prefs.all.keys.filter { "LAST_" in it || it.endsWith(".DATA_COLLECTION") }.forEach { SettingsPrefs.prefsEditor.remove(it) }
        SettingsPrefs.prefsEditor.apply()
    }

    @Test
    fun connectedEarbudsUploadTheirStatisticsAndEventLogsWhenCollectionIsAllowed() {
        // no earlier read of these earbuds (the preferences outlive a test's app)
        SettingsPrefs.prefs.all.keys.filter { "LAST_EARBUD_" in it }.forEach { SettingsPrefs.prefsEditor.remove(it) }
        SettingsPrefs.prefsEditor.putString("com.sennheiser.tvclear.prefs.DATA_COLLECTION", AccessState.Allowed.label).apply()
        // the stand-in server keeps what earlier tests' devices uploaded
        val before = mapOf("statistics" to server.uploads("statistics").size, "log" to server.uploads("log").size)
        DeviceStandIn(RuntimeEnvironment.getApplication()).comeInRange()

        val earbuds = awaitUpload("statistics", before.getValue("statistics"), "earbuds")
        assertEquals(DeviceStandIn.EARBUDS_MODEL, earbuds["model_id"])
        assertEquals(listOf(0.0, 1.0, 0.0, 0.0), earbuds["statistics_left"])
        // after the statistics, the event logs of both earbuds
        val logs = awaitUpload("log", before.getValue("log"), "earbuds")
        assertEquals(listOf("02000000"), logs["logs_left"])
    }

    @Test
    fun aConnectingCradleUploadsItsStatisticsWhenCollectionIsAllowed() {
        SettingsPrefs.prefs.all.keys.filter { "LAST_CRADLE_" in it }.forEach { SettingsPrefs.prefsEditor.remove(it) }
        SettingsPrefs.prefsEditor.putString("com.sennheiser.tvclear.prefs.DATA_COLLECTION", AccessState.Allowed.label).apply()
        val before = server.uploads("statistics").size
        DeviceStandIn(RuntimeEnvironment.getApplication()).comeInRange()

        // read as it connects, while the connection goes on to find its earbuds
        val cradle = awaitUpload("statistics", before, "cradle")
        assertEquals(DeviceStandIn.CRADLE_MODEL, cradle["model_id"])
        assertEquals(4, (cradle["statistics"] as List<*>).size)
    }
}
