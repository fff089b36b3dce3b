/*
 * Each test first runs the firmware check for a fixed product and waits for its state to leave
 * LOADING, so the database holds the checked firmware before an OtaViewModel exists. View-model
 * LiveData is observed forever with every emitted value kept, and the main looper is pumped
 * between short sleeps. The first test reads the earbuds and cradle lists; the second switches the
 * current device source between two voice-prompt commands and reads the progress values.
 */
package app.ota

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.Firmware
import app.model.Product
import app.repository.AuthState
import app.repository.AuthStateType
import app.repository.checkFirmware
import app.setup.Language
import app.update.UpdateFile.FileType
import com.galvemex.sennheiser.tvclear.StandInApp
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.device.FirmwareVersion
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/**
 * At the view model: the files the update screen sends, as the firmware check against the web
 * API stand-in left them in the database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class OtaViewModelTest {
    /**
     * Its two model strings, DP002E and DP002C, are the models whose firmware rows the assertions
     * expect.
     */
    private val product = Product(
        "L-1", "R-1", "C-OTA-1", FirmwareVersion("1.0.0"), FirmwareVersion("1.0.0"), FirmwareVersion("1.0.0"),
        CynevoEarbuds.ButtonFunction.Disabled, CynevoEarbuds.ButtonFunction.Disabled, null, null,
        "DP002E", "DP002C", Date()
    )

    /** Runs the main looper (Room's queries answer from another thread) until [done] holds. */
    private fun runUntil(done: () -> Boolean) {
        // Ten seconds; on timeout the loop just ends and the assertions that follow report the
        // failure.
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * observeForever keeps the observer attached for the rest of the test, so no lifecycle owner
     * is needed.
     */
    private fun <T> LiveData<T>.followed(): MutableList<T?> = mutableListOf<T?>().also { seen -> observeForever { seen += it } }

    private fun checkedFirmware() {
        val state = MutableLiveData(AuthState(AuthStateType.LOADING, null))
        checkFirmware(product, state)
        runUntil { state.value!!.status != AuthStateType.LOADING }
    }

    /**
     * Sorted so the comparison does not depend on row order.
     */
    private fun List<Firmware>.described() = map { "${it.type} ${it.model} ${it.version}" }.sorted()

    @Test
    fun aFirmwareUpdateTakesEachModelsFilesWithoutTheVoicePrompts() {
        checkedFirmware()
        val viewModel = OtaViewModel()
        val earbuds = viewModel.earbudsFirmware.followed()
        val cradle = viewModel.cradleFirmware.followed()
        runUntil { earbuds.lastOrNull()?.size == 2 && cradle.lastOrNull()?.size == 1 }

        assertEquals(listOf("firmware DP002E 1.2.0", "genericData DP002E 1.2.0"), earbuds.last()!!.described())
        assertEquals(listOf("firmware DP002C 1.1.0"), cradle.last()!!.described())
    }

    @Test
    fun aLanguageUpdateTakesOnlyThatLanguagesVoicePromptFile() {
        checkedFirmware()
        val viewModel = OtaViewModel()
        val files = viewModel.progress.followed()
        // The result is stored back in currentDevice, so the next switch receives this one as its
        // previous source.
        viewModel.currentDevice = viewModel.switchLiveData(viewModel.currentDevice, viewModel.progress, VoicePromptCommand(Language.EnglishUS))
        runUntil { files.lastOrNull() != null }
        // choosing another language drops the first one's source
        viewModel.currentDevice = viewModel.switchLiveData(viewModel.currentDevice, viewModel.progress, VoicePromptCommand(Language.German))
        runUntil { files.last()?.language == Language.German }

        // distinct() collapses repeated emissions, so this checks only that English came first,
        // then German, and nothing else appeared.
        assertEquals(listOf(Language.EnglishUS, Language.German), files.filterNotNull().map { it.language }.distinct())
        assertEquals(FileType.VoicePrompt, files.last()!!.type)
        assertEquals("DP002E", files.last()!!.model)
    }
}
