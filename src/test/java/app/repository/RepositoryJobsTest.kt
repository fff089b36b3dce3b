/*
 * Runs the repository's firmware check and product registration, then checks their effects in the
 * Room database and on the test server. Both report through a LiveData state, and their database
 * writes can land after it leaves LOADING, so awaitState pumps the main looper until the state has
 * settled and an extra condition on the stored rows holds, for up to ten seconds.
 */
package app.repository

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.model.Product
import app.ui.review.SettingsPrefs
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.room.Database
import kotlinx.coroutines.runBlocking
import network.api.WebApiTestSupport.server
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.device.FirmwareVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import app.setup.Language
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/** The firmware check and the product registration against the web API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class RepositoryJobsTest {
    /**
     * Serial C-REG-1 and three 1.0.0 versions; the registration assertions expect this serial and
     * a firmware field joining two of those versions with a bar.
     */
    private val product = Product(
        "L-1", "R-1", "C-REG-1", FirmwareVersion("1.0.0"), FirmwareVersion("1.0.0"), FirmwareVersion("1.0.0"),
        CynevoEarbuds.ButtonFunction.Disabled, CynevoEarbuds.ButtonFunction.Disabled, null, null,
        "DP002E", "DP002C", Date()
    )

    /** Runs the main looper until the state leaves LOADING and [done] holds. */
    private fun awaitState(state: MutableLiveData<AuthState>, done: () -> Boolean = { true }): AuthState {
        val deadline = System.currentTimeMillis() + 10000
        // The loop also ends on timeout and returns whatever state is current, so the assertions
        // report the failure.
        while ((state.value!!.status == AuthStateType.LOADING || !done()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return state.value!!
    }

    /** The Firmware table's rows as "type model version". */
    private fun firmwareRows(): List<String> =
        Database.getInstance().query("SELECT type, model, version FROM Firmware", null).use { c ->
            generateSequence { if (c.moveToNext()) "${c.getString(0)} ${c.getString(1)} ${c.getString(2)}" else null }.toList()
        }.sorted()

    @Test
    fun aFirmwareCheckFillsTheFirmwareTableForTheProductsModels() {
        val state = MutableLiveData(AuthState(AuthStateType.LOADING, null))
        checkFirmware(product, state)
        // 16 is the three firmware rows plus one voice-prompt row per language, as the assertion
        // below lists them.
        awaitState(state) { firmwareRows().size == 16 }

        assertEquals(AuthStateType.READY, state.value!!.status)
        // earbuds host files are firmware, baseband files generic data; the cradle's go under its model
        assertEquals(
            listOf(
                "firmware DP002C 1.1.0", "firmware DP002E 1.2.0", "genericData DP002E 1.2.0",
            ) + List(Language.values().size) { "voicePrompt DP002E 1.0.0" },
            firmwareRows()
        )
    }

    @Test
    fun aStoredProductIsRegisteredWithTheSignedInUsersProfile() {
        server.acceptToken("token-reg", "reg-user")
        // The stored token must match the one the server was told to accept, so the registration
        // is filed under reg-user.
        SettingsPrefs.prefsEditor.putString("com.sennheiser.tvclear.prefs.AUTH_TOKEN", "token-reg").apply()
        val state = MutableLiveData(AuthState(AuthStateType.LOADING, null))

        // runBlocking waits only for the suspend call; awaitState then also waits until the local
        // row no longer holds the TEMP id.
        runBlocking { RegisterProductSuspend(product, state) }
        awaitState(state) { ProductRegistrationRepository.dao.findBySerialNumber("C-REG-1")?.id != "TEMP" }

        assertEquals(AuthStateType.READY, state.value!!.status)
        val registered = server.registrations("reg-user").single()
        assertEquals("C-REG-1", registered["serialNumber"])
        assertEquals("1.0.0|1.0.0", registered["firmwareVersion"])
        // the placeholder row gave way to the row with the id the server returned
        val local = ProductRegistrationRepository.dao.findBySerialNumber("C-REG-1")
        assertEquals(registered["id"], local.id)
        assertNotEquals("TEMP", local.id)
    }
}
