/*
 * Checks that registering reports the adapter's current state at once, and after that only settled
 * states. Starting from off, the four broadcasts yield just true for ON and false for OFF. The
 * TURNING_ON and TURNING_OFF broadcasts therefore add nothing to the three reported values.
 */
package app.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Every screen hears the adapter's state at once and on each change, off or on. */
@RunWith(RobolectricTestRunner::class)
class BluetoothStateReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    private val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter

    @After
    fun tearDown() {
        // Unregistering the shared instance after each test keeps its registration from carrying
        // over into the next test.
        app.unregisterReceiver(BluetoothStateReceiver.instance)
    }

    private fun broadcast(state: Int) {
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
        // Broadcasts are delivered on the main looper, so idling it runs the receiver before the
        // next broadcast is sent.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun reportsCurrentStateAtOnceThenEachTurnOffAndOn() {
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF)
        val heard = mutableListOf<Boolean>()

        BluetoothStateReceiver.register(app) { heard.add(it) }
        broadcast(BluetoothAdapter.STATE_TURNING_ON)
        broadcast(BluetoothAdapter.STATE_ON)
        broadcast(BluetoothAdapter.STATE_TURNING_OFF)
        broadcast(BluetoothAdapter.STATE_OFF)

        assertEquals(listOf(false, true, false), heard)
    }
}
