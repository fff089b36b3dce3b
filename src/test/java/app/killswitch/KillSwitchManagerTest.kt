/*
 * Drives KillSwitchManager end to end. Each test writes a killswitch_versions JSON as the
 * remote-config default, runs the pending checks and waits for the outcome on the client. setUp
 * resets the Firebase instances, registers a fresh repository as the only pending check, and sets
 * the app config on both the manager and the version service. tearDown clears the client and the
 * pending list, which live on the manager and would otherwise carry over between tests. Two tests
 * go through the notifier into the real alert activity; the others record calls on a plain
 * KillSwitchApi, step the hourly repeat, or call the repository and the version comparison
 * directly.
 */
package app.killswitch

import com.galvemex.sennheiser.tvclear.waitFor
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.killswitch.api.KillSwitchApi
import app.killswitch2.KillSwitchNotifier
import app.killswitch2.KillSwitchReason
import app.version.AppVersionService
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import killswitch.KillSwitchRepository
import killswitch.RemoteConfigWrapper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import nl.brimelin.killswitch.defaults.KillSwitchAlertActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.firebase.RemoteConfigStandIn

/** The kill switch reads `killswitch_versions` from the remote config and tells the client. */
@RunWith(RobolectricTestRunner::class)
class KillSwitchManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storeUri = Uri.parse("https://store.example/details?id=companion")
    /**
     * "117" is the version the checks compare: a minimum of 118 asks for an update, and a minimum
     * of 117 does not. The URI is what the update button opens.
     */
    private val appConfig = KillSwitchConfig("Companion", "companion", "117", "1.1.1", storeUri)
    /**
     * The first title and message belong to the update dialog and the second pair to the
     * end-of-life dialog, as the two dialog tests assert their titles.
     */
    private val dialogConfig = KillSwitchConfig2(
        appConfig, "Update required", "This version is outdated.", "Go to store",
        "Please note", "It is no longer possible to use Companion.",
        com.karumi.dexter.R.style.ThemeOverlay_AppCompat_Dialog
    )
    private lateinit var remoteConfig: FirebaseRemoteConfig
    private lateinit var repository: KillSwitchRepository
    private lateinit var alert: ActivityController<KillSwitchAlertActivity>

    @Before
    fun setUp() {
        // Clearing the instances first makes getInstance below return the config started for this
        // test, not one kept from an earlier test.
        FirebaseApp.clearInstancesForTest()
        RemoteConfigStandIn.start(app)
        remoteConfig = FirebaseRemoteConfig.getInstance()
        KillSwitchManager.config = appConfig
        AppVersionService.ServiceHolder.service = appConfig
        repository = KillSwitchRepository(RemoteConfigWrapper(remoteConfig))
        // The list is cleared before adding, so runPendingChecks runs only this repository. The
        // later tests call it repeatedly and still get a result each time.
        KillSwitchManager.pending.clear()
        KillSwitchManager.pending += repository
    }

    @After
    fun tearDown() {
        KillSwitchManager.client = null
        KillSwitchManager.pending.clear()
    }

    /** Sets the remote `killswitch_versions` for the app key "companion". */
    private fun remoteVersions(min: String, newest: String, endOfLife: Boolean = false) {
        // The versions map gives the names reported for codes 118 and 120; min and newest are
        // strings, and end_of_life is a bare boolean.
        val json = """{"android":{"companion":{"min_version_code":"$min","newest_version_code":"$newest",
            "end_of_life":$endOfLife,"versions":{"118":{"code":"118","name":"1.2.0"},
            "120":{"code":"120","name":"1.3.0"}}}}}"""
        // The JSON is set as a default, which the repository reads without a fetch; the task
        // completes asynchronously, so the test waits for it.
        val task = remoteConfig.setDefaultsAsync(mapOf<String, Any>("killswitch_versions" to json))
        waitFor { task.isComplete }
    }

    private fun checkAndOpenAlert(): Triple<Intent, KillSwitchAlertActivity, AlertDialog> {
        // The notifier is the client that turns a reason into an activity start, and the test
        // picks up that intent from the application's started activities.
        KillSwitchManager.client = KillSwitchNotifier(app, dialogConfig)
        KillSwitchManager.runPendingChecks()
        var started: Intent? = null
        // The check completes asynchronously, so the query repeats until an intent has been
        // started.
        waitFor { started = shadowOf(app).nextStartedActivity; started != null }
        val intent = started!!
        // The alert activity is built from that same intent and taken through setup() to the
        // resumed state, which shows its dialog; the latest dialog is taken as the alert.
        alert = Robolectric.buildActivity(KillSwitchAlertActivity::class.java, intent).setup()
        val activity = alert.get()
        assertEquals(KillSwitchAlertActivity::class.java.name, intent.component!!.className)
        return Triple(intent, activity, ShadowDialog.getLatestDialog() as AlertDialog)
    }

    @Test
    fun belowTheMinimumOpensTheUpdateDialogWhoseButtonOpensTheStore() {
        remoteVersions(min = "118", newest = "120")
        val (intent, activity, dialog) = checkAndOpenAlert()

        // Code 117 is below the minimum of 118, so the "alertIntent" extra carries
        // UPDATE_REQUIRED.
        assertEquals(KillSwitchReason.UPDATE_REQUIRED, intent.getSerializableExtra("alertIntent"))
        assertEquals("Update required", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs whatever the click queued before the store intent is read
        // from the activity.
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(storeUri, store.data)
    }

    @Test
    fun endOfLifeOpensTheEndOfLifeDialogWithNoWayOut() {
        // end_of_life true decides the result even though min and newest are 0, which 117 already
        // meets.
        remoteVersions(min = "0", newest = "0", endOfLife = true)
        val (intent, _, dialog) = checkAndOpenAlert()

        assertEquals(KillSwitchReason.END_OF_LIFE, intent.getSerializableExtra("alertIntent"))
        assertEquals("Please note", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertEquals(android.view.View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).visibility)
        // Coming back to the screen shows its dialog once.
        alert.pause().resume()
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
    }

    @Test
    fun eachRemoteAnswerReachesItsOwnClientCall() {
        val calls = mutableListOf<String>()
        // A recording client replaces the notifier; each callback writes its arguments, so the
        // three configs can be told apart by their text.
        KillSwitchManager.client = object : KillSwitchApi {
            override fun showWarning(title: String?, message: String?) { calls += "warning $title $message" }
            override fun showUpdateRequired(title: String?, message: String?) { calls += "update $title $message" }
            override fun showEndOfLife() { calls += "end of life" }
        }
        // Clears, runs the checks and waits for the first call, then requires the run to have
        // produced exactly the expected one.
        fun check(expected: String) {
            calls.clear()
            KillSwitchManager.runPendingChecks()
            waitFor { calls.isNotEmpty() }
            assertEquals(listOf(expected), calls)
        }
        remoteVersions(min = "0", newest = "0", endOfLife = true)
        check("end of life")
        remoteVersions(min = "118", newest = "120")
        // 117 is below the minimum of 118, so showUpdateRequired gets the minimum's code and its
        // name from the versions map.
        check("update 118 1.2.0")
        remoteVersions(min = "117", newest = "120")
        // The minimum of 117 is met but the newest, 120, is not, so a warning carries 120 and its
        // name 1.3.0.
        check("warning 120 1.3.0")
    }

    @Test
    fun thePeriodicCheckRunsAgainEveryHour() {
        var endOfLife = 0
        KillSwitchManager.client = object : KillSwitchApi {
            override fun showWarning(title: String?, message: String?) {}
            override fun showUpdateRequired(title: String?, message: String?) {}
            override fun showEndOfLife() { endOfLife++ }
        }
        remoteVersions(min = "0", newest = "0", endOfLife = true)
        // The runnable gets 3,600,000 ms, one hour; once posted it runs the check right away and,
        // as the steps below show, again after an hour.
        val periodic = PeriodicRunnable(3_600_000L)
        KillSwitchManager.handler.post(periodic)
        waitFor { endOfLife == 1 }
        // After 59 minutes of looper time no second run may happen; the short real sleep gives
        // work started off the main thread time to report before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59))
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, endOfLife)
        // One more minute completes the hour, which brings the second run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        waitFor { endOfLife == 2 }
        // Removing the callback stops the repeat, which would otherwise stay queued on the
        // manager's handler.
        KillSwitchManager.handler.removeCallbacks(periodic)
    }

    /**
     * Runs a suspending call on the IO dispatcher and polls until it finishes; getCompleted
     * rethrows if the call failed.
     */
    private fun <T> onIo(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        waitFor { result.isCompleted }
        return result.getCompleted()
    }

    @Test
    fun versionCodesAreComparedWithTheMinimumAndTheNewest() {
        remoteVersions(min = "118", newest = "120")
        // fetchAppVersion returns the minimum's entry only while the code is below it: 117 gets
        // 118 with 1.2.0, and 118 gets null.
        assertEquals(AppVersionService.AppVersion("118", "1.2.0"), onIo { repository.fetchAppVersion(117) })
        assertNull(onIo { repository.fetchAppVersion(118) })
        // fetchLatestAppVersion does the same against the newest: 119 is below 120 and gets 1.3.0,
        // and 120 gets null.
        assertEquals(AppVersionService.AppVersion("120", "1.3.0"), onIo { repository.fetchLatestAppVersion(119) })
        assertNull(onIo { repository.fetchLatestAppVersion(120) })
        // A minimum without its own entry in "versions", or one that is no number, asks for nothing.
        remoteVersions(min = "119", newest = "abc")
        assertNull(onIo { repository.fetchAppVersion(117) })
        assertNull(onIo { repository.fetchLatestAppVersion(117) })
    }

    @Test
    fun theHighestVersionCodeOfAllSourcesIsReported() {
        // Each deferred is already completed, so the code under test never waits; a null code
        // completes it with null.
        fun done(code: String?) = CompletableDeferred<AppVersionService.AppVersion?>()
            .apply { complete(code?.let { AppVersionService.AppVersion(it, "v$it") }) }
        // The sources give 3, 17, 5 and null; 17 is reported even though "5" would sort higher as
        // text, so the codes are compared as numbers.
        val versions = listOf("3", "17", "5", null).map { done(it) }
        var reported: Triple<Boolean, String?, String?>? = null
        onIo { updateRequiredCoroutine(versions) { ok, code, name -> reported = Triple(ok, code, name) } }
        assertEquals(Triple(true, "17", "v17"), reported)

        // With only null and "0" nothing is reported: the flag is false, and the code and name are
        // null.
        onIo { updateRequiredCoroutine(listOf(done(null), done("0"))) { ok, code, name -> reported = Triple(ok, code, name) } }
        assertEquals(Triple(false, null, null), reported)
    }
}
