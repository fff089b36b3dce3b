/*
 * Each test loads values into FirebaseRemoteConfig as in-app defaults, runs one of the handler
 * factories against that instance, and reads the results straight from the shared preferences and
 * from the Room database through raw SQL. A handler is built from a LiveData state and then called
 * with the config; run waits until that state leaves LOADING and returns it.
 */
package app.repository

import com.galvemex.sennheiser.tvclear.waitFor
import androidx.lifecycle.MutableLiveData
import app.ui.review.SettingsPrefs
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.room.Database
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The remote legal texts, diagnostics intervals and rating flag reach the database and the preferences. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class RemoteConfigListenersTest {
    /**
     * Prefix of every preference key the assertions read.
     */
    private val prefix = "com.sennheiser.tvclear.prefs."

    private fun remote(values: Map<String, Any>) {
        // setDefaultsAsync stores the values locally; the test waits for that task before any
        // handler reads them.
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(values)
        waitFor { task.isComplete }
    }

    /** Runs one of the splash's remote-config tasks and returns the state it posts. */
    private fun run(task: (MutableLiveData<AuthState>) -> (FirebaseRemoteConfig) -> Unit): AuthState {
        val state = MutableLiveData(AuthState(AuthStateType.LOADING, null))
        task(state)(FirebaseRemoteConfig.getInstance())
        waitFor { state.value!!.status != AuthStateType.LOADING }
        return state.value!!
    }

    /**
     * Each row becomes its columns read as strings and joined by spaces; rows are sorted so the
     * comparison ignores query order.
     */
    private fun rows(sql: String): List<String> =
        Database.getInstance().query(sql, null).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString(" ") { c.getString(it) } else null }.toList()
        }.sorted()

    @Test
    fun theRemoteValuesReachThePreferencesAndTheLegalTables() {
        // The terms JSON carries three language texts in all, two for the privacy policy and one
        // for the license, which is the count waited for below.
        remote(mapOf(
            "diagnostics_intervals" to """{"event_logs":60,"earbud_statistics":120,"cradle_statistics":180}""",
            "allow_rating_request" to true,
            "terms" to """{"privacy_policy":{"version":9,"languages":{"en":"privacy en","nl":"privacy nl"}},
                "license_agreement":{"version":4,"languages":{"en":"license en"}}}"""
        ))

        assertEquals(AuthStateType.READY, run { BetaCodeCheckHandler(it) }.status)
        val prefs = SettingsPrefs.prefs
        assertEquals(60, prefs.getInt("${prefix}INTERVAL_EVENT_LOGS", 0))
        assertEquals(120, prefs.getInt("${prefix}INTERVAL_EARBUD_STATISTICS", 0))
        assertEquals(180, prefs.getInt("${prefix}INTERVAL_CRADLE_STATISTICS", 0))

        assertEquals(AuthStateType.READY, run { BetaCodeRemoveHandler(it) }.status)
        assertTrue(prefs.getBoolean("${prefix}RATING_REQUEST_ALLOWED", false))

        assertEquals(AuthStateType.READY, run { BetaCodeValidateInvoker(it) }.status)
        // The texts are saved on a coroutine after the state is posted.
        waitFor { rows("SELECT language FROM LegalContentLanguage").size == 3 }
        // Types are stored under different names from the JSON keys: privacy_policy becomes
        // PrivacyPolicy.
        assertEquals(listOf("LicenseAgreement 4", "PrivacyPolicy 9"), rows("SELECT type, version FROM LegalContent"))
        assertEquals(
            listOf("LicenseAgreement en license en", "PrivacyPolicy en privacy en", "PrivacyPolicy nl privacy nl"),
            rows("SELECT type, language, content FROM LegalContentLanguage")
        )
    }

    @Test
    fun anEmptyIntervalsValueStoresTheDefaultOfADay() {
        // With an empty intervals string each of the three intervals falls back to 24 * 60 = 1440,
        // a day counted in minutes.
        remote(mapOf("diagnostics_intervals" to ""))
        assertEquals(AuthStateType.READY, run { BetaCodeCheckHandler(it) }.status)
        for (key in listOf("INTERVAL_EVENT_LOGS", "INTERVAL_EARBUD_STATISTICS", "INTERVAL_CRADLE_STATISTICS")) {
            assertEquals(24 * 60, SettingsPrefs.prefs.getInt("$prefix$key", 0))
        }
    }
}
