package settings

import com.galvemex.sennheiser.tvclear.connectedDevices
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.DisconnectedOverlayBinding
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.ui.drarirex.DrariRexActivity
import com.sennheiser.tvclear.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.device.DeviceStandIn
import java.time.Duration

/** A settings screen lies open while the earbuds are connected and shows the disconnected overlay once they go. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class BaseSettingsActivityTest {
    /**
     * One second of main-looper time by default; tasks due in that span run.
     */
    private fun run(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun theOverlayShowsWhenTheEarbudsGoAway() {
        val app = RuntimeEnvironment.getApplication()
        val devices = connectedDevices()

        val screen = Robolectric.buildActivity(DrariRexActivity::class.java).setup().get()
        val overlay = screen.findViewById<View>(R.id.disconnected_overlay)!!
        // The overlay id sits on a child of the bound layout, so the binding is looked up on its
        // parent.
        val binding = DataBindingUtil.getBinding<DisconnectedOverlayBinding>(overlay.parent as View)!!
        assertEquals(View.GONE, overlay.visibility)

        devices.earbuds.goOutOfRange()
        run()
        // Data binding applies changes on a later frame; flushing them here lets the visibility
        // and text be read at once.
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, overlay.visibility)
        assertEquals(app.getString(R.string.settings_disconnected_text), binding.messageView.text.toString())
    }
}
