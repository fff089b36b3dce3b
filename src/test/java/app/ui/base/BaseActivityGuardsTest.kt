/*
 * Starts a screen with Robolectric, changes the Bluetooth or call state the way the system would
 * report it, and checks which activity that screen asked to start next. The guard screens are then
 * started themselves to check that they finish once the condition clears. Main-looper time is
 * advanced after each change so posted and delayed work runs.
 */
package app.ui.base

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.ui.activephonecall.ActivePhoneCallActivity
import com.galvemex.sennheiser.tvclear.ui.bluetooth.BluetoothDisabledActivity
import com.galvemex.sennheiser.tvclear.ui.helpcenter.HelpCenterActivity
import com.galvemex.sennheiser.tvclear.ui.killswitch.KillswitchActivity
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
import java.time.Duration

/**
 * The screens give way to the Bluetooth-disabled screen (but those kept out of its
 * guard, such as the kill-switch screen) and to the in-call screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class BaseActivityGuardsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Advances the main looper's clock by the given time, running everything that falls due, so
     * delayed work gets its turn.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Updates both the adapter's reported state and the broadcast that receivers hear, then idles
     * so those receivers run.
     */
    private fun bluetooth(state: Int) {
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setState(state)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
        idle()
    }

    @Test
    fun bluetoothOffOpensTheBluetoothDisabledScreenWhichClosesWhenItIsOn() {
        // A screen under the Bluetooth guard; the kill-switch screen is used for the call case
        // instead.
        val screen = Robolectric.buildActivity(HelpCenterActivity::class.java).setup().get()
        bluetooth(BluetoothAdapter.STATE_OFF)
        assertEquals(BluetoothDisabledActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        val disabled = Robolectric.buildActivity(BluetoothDisabledActivity::class.java).setup().get()
        assertFalse(disabled.isFinishing)
        bluetooth(BluetoothAdapter.STATE_ON)
        assertTrue(disabled.isFinishing)
    }

    @Test
    fun aPhoneCallOpensTheInCallScreenWhichClosesWhenTheCallEnds() {
        // READ_PHONE_STATE is granted before the screen starts so it may listen to the call state.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        val screen = Robolectric.buildActivity(KillswitchActivity::class.java).setup().get()
        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        // Half a second of looper time lets the call state change reach the screen.
        idle(500)
        assertEquals(ActivePhoneCallActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        val inCall = Robolectric.buildActivity(ActivePhoneCallActivity::class.java).setup().get()
        idle(500)
        assertFalse(inCall.isFinishing)
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE)
        idle(500)
        assertTrue(inCall.isFinishing)
    }
}
