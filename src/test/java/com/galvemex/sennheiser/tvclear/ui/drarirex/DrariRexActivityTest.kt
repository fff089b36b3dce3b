package com.galvemex.sennheiser.tvclear.ui.drarirex

import com.galvemex.sennheiser.tvclear.connectedDevices
import android.os.Looper
import app.databinding.VoicePromptBinding
import characteristic.CommandType
import com.galvemex.sennheiser.tvclear.ui.drarirex.language.VpLanguageSelectionActivity
import com.galvemex.sennheiser.tvclear.StandInApp
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoEarbuds.VoicePromptPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.device.DeviceStandIn
import java.time.Duration

/** The voice-prompts switch turns the prompts of the stand-in earbuds off and on again; the language row opens the languages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class DrariRexActivityTest {
    private fun run(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun theSwitchTurnsTheEarbudsVoicePromptsOffAndOn() {
        val devices = connectedDevices()
        fun promptsByte() = devices.earbuds.settings.getValue(CommandType.DeviceConfiguration)[0].toInt()

        val screen = Robolectric.buildActivity(DrariRexActivity::class.java).setup().get()
        // Flushes data binding so the switch's checked state follows the view model before it is
        // asserted.
        screen.binding.executePendingBindings()
        assertEquals(VoicePromptPreference.On, screen.viewModel.viewData.voicePromptSetting.get())
        // The switch stands checked for prompts off, as the screen binds it.
        assertFalse(screen.binding.switchView.isChecked)
        assertEquals(1, promptsByte())

        screen.binding.switchView.performClick()
        // Without idling, the write queued by the click has not run yet, and byte 0 would still
        // read 1.
        run()
        assertEquals(VoicePromptPreference.Off, CynevoServices.connectedEarbuds.value!!.voicePromptPreference)
        assertEquals(0, promptsByte())

        screen.binding.switchView.performClick()
        run()
        assertEquals(1, promptsByte())

        // the language row opens the language choice
        (screen.binding as VoicePromptBinding).container.performClick()
        assertEquals(VpLanguageSelectionActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
