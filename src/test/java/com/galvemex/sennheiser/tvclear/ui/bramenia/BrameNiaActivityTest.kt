package com.galvemex.sennheiser.tvclear.ui.bramenia

import com.galvemex.sennheiser.tvclear.connectedDevices
import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityButtonBinding
import app.databinding.ActivityButtonBinding2
import com.sennheiser.tvclear.R
import app.databinding.DeviceActivityBinding
import characteristic.CommandType
import com.galvemex.sennheiser.tvclear.StandInApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.device.DeviceStandIn
import java.time.Duration

/**
 * The find-my-earbuds button starts the search on the stand-in earbuds and cradle, and a second
 * press stops it, as does leaving the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class BrameNiaActivityTest {
    /**
     * Advances the main looper's clock by the given seconds, so posted work and SDK replies run.
     */
    private fun run(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Each device's FindMyDevice value as a single byte, earbuds first; single() fails if the
     * stored value is not one byte, and null means it was never written.
     */
    private fun searching(devices: DeviceStandIn) =
        listOf(devices.earbuds, devices.cradle).map { it.settings[CommandType.FindMyDevice]?.single()?.toInt() }

    /**
     * The included button is the first child of the activityButton container; getBinding returns
     * the binding that inflated that view.
     */
    private fun buttonBinding(screen: BrameNiaActivity) = DataBindingUtil.getBinding<ActivityButtonBinding>(
        (screen.binding as DeviceActivityBinding).activityButton.getChildAt(0))!!

    private fun button(screen: BrameNiaActivity) = buttonBinding(screen).buttonBase

    @Test
    fun theButtonStartsAndStopsTheSearchOnEarbudsAndCradle() {
        val devices = connectedDevices()

        val screen = Robolectric.buildActivity(BrameNiaActivity::class.java).setup().get()
        val press = button(screen)
        // the button says what a press does, in the words its layout gives it
        val label = (buttonBinding(screen) as ActivityButtonBinding2).title
        // The label's text is set by the binding, which runs here, before it is read.
        run()
        assertEquals(screen.getString(R.string.find_my_earbuds_play), label.text.toString())

        press.performClick()
        run()
        assertEquals(true, screen.viewModel.viewData.isSearching.get())
        assertEquals(screen.getString(R.string.find_my_earbuds_stop), label.text.toString())
        // both earbuds, and the cradle
        assertEquals(listOf(3, 1), searching(devices))

        press.performClick()
        run()
        // The second press ends the search on the screen and on both devices.
        assertEquals(false, screen.viewModel.viewData.isSearching.get())
        assertEquals(listOf(0, 0), searching(devices))
    }

    @Test
    fun theButtonTakesNoPressUntilADeviceIsConnected() {
        // Building the screen with no devices connected shows the disabled state.
        val screen = Robolectric.buildActivity(BrameNiaActivity::class.java).setup().get()
        run()
        assertEquals(false, button(screen).isEnabled)

        // button(screen) is looked up again after connecting, so this reads the view's current
        // state.
        val devices = connectedDevices()
        // The screen enables the button once devices connect, without being rebuilt.
        assertEquals(true, button(screen).isEnabled)
        button(screen).performClick()
        run()
        assertEquals(listOf(3, 1), searching(devices))
    }

    @Test
    fun leavingTheScreenWhileItSearchesStopsTheSearch() {
        val devices = connectedDevices()
        val controller = Robolectric.buildActivity(BrameNiaActivity::class.java).setup()
        button(controller.get()).performClick()
        run()

        // Back is pressed while the search runs; then the controller takes the screen through
        // pause, stop and destroy.
        controller.get().onBackPressed()
        controller.pause().stop().destroy()
        // the button's progress tick ends with the screen (it ended the app, its button having no handler)
        run()
        // Leaving the screen wrote 0 to both devices.
        assertEquals(listOf(0, 0), searching(devices))
    }
}
