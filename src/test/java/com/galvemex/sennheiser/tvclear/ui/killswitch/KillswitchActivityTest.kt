package com.galvemex.sennheiser.tvclear.ui.killswitch

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.view.View
import app.databinding.TitleToolbarBinding
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.ui.bluetooth.BluetoothDisabledActivity
import com.galvemex.sennheiser.tvclear.ui.helpcenter.HelpCenterActivity
import com.galvemex.sennheiser.tvclear.waitFor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sennheiser.tvclear.BuildConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With the client that the app installs: a screen's kill-switch check opens the kill-switch
 * screen, with no way out at the end of life and the store for a required update; it stays out of
 * the Bluetooth guard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class KillswitchActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Sets the remote `killswitch_versions` of the app (version code 117), opens a screen and returns what its check opens. */
    private fun killSwitchScreenAfter(min: String, endOfLife: Boolean): KillswitchActivity {
        val json = """{"android":{"YOUR_KILLSWITCH_APP_ID":{"min_version_code":"$min","newest_version_code":"$min",
            "end_of_life":$endOfLife,"versions":{"$min":{"code":"$min","name":"9.0.0"}}}}}"""
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("killswitch_versions" to json))
        waitFor { task.isComplete }
        while (shadowOf(app).nextStartedActivity != null) { /* what was opened before */ }
        Robolectric.buildActivity(HelpCenterActivity::class.java).setup()
        var opened: Intent? = null
        waitFor {
            opened = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == KillswitchActivity::class.java.name }
            opened != null
        }
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, opened!!.flags)
        return Robolectric.buildActivity(KillswitchActivity::class.java, opened).setup().get()
    }

    @Test
    fun aScreensCheckOpensTheKillSwitchScreenForTheEndOfLifeOrARequiredUpdate() {
        val endOfLife = killSwitchScreenAfter(min = "0", endOfLife = true).binding as TitleToolbarBinding
        assertEquals("Please note", endOfLife.titleView.text.toString())
        assertEquals(View.GONE, endOfLife.buttonView.visibility)

        val update = killSwitchScreenAfter(min = "118", endOfLife = false).binding as TitleToolbarBinding
        assertEquals("Update required", update.titleView.text.toString())
        update.buttonView.performClick()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(BuildConfig.APPLICATION_ID, store.data!!.getQueryParameter("id"))
    }

    @Test
    fun withBluetoothOffTheKillSwitchScreenDoesNotOpenTheBluetoothScreen() {
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setState(BluetoothAdapter.STATE_OFF)
        Robolectric.buildActivity(KillswitchActivity::class.java).setup()
        // whose start would run the kill-switch checks and open this screen again, without end
        assertNull(generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == BluetoothDisabledActivity::class.java.name })
    }
}
