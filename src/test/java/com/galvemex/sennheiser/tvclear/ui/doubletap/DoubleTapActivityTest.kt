package com.galvemex.sennheiser.tvclear.ui.doubletap

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EarbudModeBinding
import app.databinding.EarbudsDoubleTapBinding
import characteristic.CommandType
import app.repository.productDao
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.waitFor
import com.galvemex.sennheiser.tvclear.ui.ambientawareness.preset.AmbientAwarenessPresetsActivity
import com.galvemex.sennheiser.tvclear.ui.doubletap.options.DoubleTapOptionsActivity
import com.sennheiser.tvclear.R
import nl.cynevo.t4.device.CynevoEarbuds.ButtonFunction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.StandInSdk

/** The double-tap settings with the stand-in earbuds connected; a side's ambient-awareness row opens the presets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class DoubleTapActivityTest {
    private val sdk = StandInSdk()

    @After
    fun tearDown() {
        // The connected earbuds become the stored product off the main thread: that save ends
        // here, not in the next test's database.
        waitFor { productDao.count() > 0 }
        sdk.stop()
    }

    @Test
    fun anActionChosenForTheRightEarbudReachesThemAndTheOverviewShowsItOnReturn() {
        val controller = Robolectric.buildActivity(DoubleTapActivity::class.java).setup()
        sdk.run(1)
        val overview = controller.get()
        val binding = overview.binding as EarbudsDoubleTapBinding
        // Connected earbuds: the settings can be changed, the disconnected overlay is gone.
        assertEquals(View.GONE, overview.findViewById<View>(R.id.disconnected_overlay)!!.visibility)
        assertEquals("Previous track", binding.headerRightTap.text.toString())

        binding.headerTap.performClick()
        controller.pause().stop()
        val options = Robolectric.buildActivity(DoubleTapOptionsActivity::class.java, shadowOf(overview).nextStartedActivity).setup().get()
        options.viewModel.viewData.buttonFunction.set(ButtonFunction.PlayPause)
        sdk.run(1)
        // Byte 5 of the button configuration is the right earbud's double tap; 1 is play/pause.
        assertEquals(1, sdk.devices.earbuds.settings.getValue(CommandType.ButtonConfiguration)[5].toInt())
        options.saveAndClose()

        controller.restart().resume()
        sdk.run(1)
        assertEquals("Play / pause", binding.headerRightTap.text.toString())
    }

    @Test
    fun theAmbientAwarenessRowOfASidesOptionsOpensThePresets() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DoubleTapOptionsActivity::class.java)
            .putExtra("mode", DoubleTapOptionsActivity.Mode.Left)
        val options = Robolectric.buildActivity(DoubleTapOptionsActivity::class.java, intent).setup().get()
        sdk.run(1)
        val list = options.binding.root.findViewById<RecyclerView>(R.id.recycler)!!
        // Title, Disabled, Next, Previous, Play/Pause, then the ambient-awareness row, as the list makes and binds it
        val adapter = list.adapter!!
        val ambient = adapter.createViewHolder(list, adapter.getItemViewType(5)).also { adapter.bindViewHolder(it, 5) }
        (DataBindingUtil.getBinding<EarbudModeBinding>(ambient.itemView)!!).apply { executePendingBindings() }.container.performClick()
        assertEquals(AmbientAwarenessPresetsActivity::class.java.name, shadowOf(options).nextStartedActivity.component!!.className)
    }
}
