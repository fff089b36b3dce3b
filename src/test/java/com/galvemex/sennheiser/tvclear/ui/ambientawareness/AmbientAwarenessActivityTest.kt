package com.galvemex.sennheiser.tvclear.ui.ambientawareness

import com.galvemex.sennheiser.tvclear.connectedDevices
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.databinding.ButtonSliderToolbarBinding
import app.ui.review.SettingsPrefs
import characteristic.CommandType
import com.galvemex.sennheiser.tvclear.StandInApp
import nl.cynevo.t4.device.CynevoEarbuds.TransparencyLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.device.DeviceStandIn
import java.time.Duration

/**
 * On its screen: a level slid to is sent to the stand-in earbuds; back asks and reverts it, and
 * the toolbar's back keeps a level of 5 or more and counts it towards the review prompt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class AmbientAwarenessActivityTest {
    /**
     * Moves the main looper's clock forward, so the posted SDK writes and replies run.
     */
    private fun run(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun aSlidLevelIsSentBackRevertsItAndTheToolbarKeepsIt() {
        val devices = connectedDevices()
        // Active mode, then the levels of Profile1..3
        fun modeAndLevels() = devices.earbuds.settings.getValue(CommandType.AudioConfiguration).toList().subList(5, 9).map { it.toInt() }
        // Sets the slider's level and calls its listener directly, as a drag would, then lets the
        // write reach the earbuds.
        fun slideTo(screen: AmbientAwarenessActivity, level: TransparencyLevel) {
            val slider = (screen.binding as ButtonSliderToolbarBinding).sliderView
            slider.viewData.currentLevel.set(level)
            slider.levelListener!!.onLevelChanged()
            run()
        }

        val first = Robolectric.buildActivity(AmbientAwarenessActivity::class.java).setup().get()
        slideTo(first, TransparencyLevel.Level6)
        // Only Profile1's level changed, from 2 to 6, so the mode and the other profiles stay as
        // they were.
        assertEquals(listOf(0, 6, 4, 6), modeAndLevels())
        first.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        run()
        // Back sent the earlier level 2 again before the screen finished.
        assertEquals(listOf(0, 2, 4, 6), modeAndLevels())
        assertTrue(first.isFinishing)

        val second = Robolectric.buildActivity(AmbientAwarenessActivity::class.java).setup().get()
        slideTo(second, TransparencyLevel.Level5)
        // onBackRequested is the toolbar's back, which leaves no level to revert.
        second.onBackRequested()
        run()
        assertTrue(second.isFinishing)
        assertEquals(listOf(0, 5, 4, 6), modeAndLevels())
        // The event counted under "_4" is read once the level was kept.
        assertEquals(1, SettingsPrefs.getRatingRequestEventCount("_4"))
    }
}
