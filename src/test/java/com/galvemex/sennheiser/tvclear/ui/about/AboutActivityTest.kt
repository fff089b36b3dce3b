package com.galvemex.sennheiser.tvclear.ui.about

import com.galvemex.sennheiser.tvclear.connectedDevices
import com.galvemex.sennheiser.tvclear.waitFor
import android.content.Intent
import android.os.Looper
import app.databinding.DeviceInfoBinding
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.ui.about.privacy.PrivacyActivity
import com.galvemex.sennheiser.tvclear.ui.testcode.BetaCodeActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.device.DeviceStandIn
import java.time.Duration
import java.util.Date

/**
 * About with the stand-in devices: it shows the earbuds' name; a tap on the version opens the
 * store page and a second one within half a second the beta codes; its rows open privacy and the
 * licences; it closes when the earbuds go.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class AboutActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun run(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun versionTapsOpenTheStoreThenBetaCodesAndTheRowsOpenPrivacyAndLicences() {
        val devices = connectedDevices()
        val controller = Robolectric.buildActivity(AboutActivity::class.java).setup()
        val about = controller.get()
        val binding = about.binding as DeviceInfoBinding
        fun opened() = shadowOf(about).nextStartedActivity?.component?.className
        // the earbuds' name, as the SDK read it
        waitFor { binding.nameText.text.isNotEmpty() }
        assertEquals("Earbuds", binding.nameText.text.toString())

        // a double tap opens the beta codes and no store page; a single tap opens the store page
        binding.versionView.performClick()
        binding.versionView.performClick()
        assertEquals(BetaCodeActivity::class.java.name, opened())
        run()
        assertEquals(null, shadowOf(app).nextStartedActivity)
        about.lastTapTime = Date(0L)
        binding.versionView.performClick()
        run()
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)

        binding.secondContainer.performClick()
        assertEquals(PrivacyActivity::class.java.name, opened())
        binding.thirdContainer.performClick()
        assertEquals(OssLicensesMenuActivity::class.java.name, opened())

        assertFalse(about.isFinishing)
        devices.earbuds.goOutOfRange()
        run()
        assertTrue(about.isFinishing)
        // its product observer on the database goes with it
        controller.pause().stop().destroy()
    }
}
