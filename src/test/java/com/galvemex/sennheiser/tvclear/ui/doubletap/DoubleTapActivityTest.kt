package com.galvemex.sennheiser.tvclear.ui.doubletap

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EarbudModeBinding
import app.databinding.EarbudsDoubleTapBinding
import app.databinding.ImageCardItemBinding
import app.ui.doubletap.DoubleTapAmbientAwarenessAdapter
import app.ui.doubletap.DoubleTapSettingAdapter
import characteristic.CommandType
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.ui.ambientawareness.preset.AmbientAwarenessPresetsActivity
import com.galvemex.sennheiser.tvclear.ui.doubletap.options.DoubleTapOptionsActivity
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoEarbuds.ButtonFunction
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

/**
 * J24/J25: the double-tap screens against the stand-in earbuds: a side's row opens its options, an
 * option chosen there is written to the earbuds, and the ambient-awareness row opens the presets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class DoubleTapActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun run(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun aSidesChosenActionIsWrittenToTheEarbudsAndTheAmbientRowOpensThePresets() {
        val devices = DeviceStandIn(app)
        run()
        devices.comeInRange()
        run(10)

        val overview = Robolectric.buildActivity(DoubleTapActivity::class.java).setup().get()
        val header = overview.binding as EarbudsDoubleTapBinding
        header.executePendingBindings()
        assertEquals("Next track", header.headerLeftTap.text.toString())
        header.container.performClick()
        val opened: Intent = shadowOf(overview).nextStartedActivity
        assertEquals(DoubleTapOptionsActivity.Mode.Left, opened.getSerializableExtra("mode"))

        val options = Robolectric.buildActivity(DoubleTapOptionsActivity::class.java, opened).setup().get()
        val list = options.binding.root.findViewById<RecyclerView>(com.sennheiser.tvclear.R.id.recycler)!!
        // The rows as the list makes and binds them
        fun row(position: Int) = list.adapter!!.let { adapter ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        }
        // Title, Disabled, Next, Previous, Play/Pause, ambient awareness, Voice assistant, Battery
        val voiceAssistant = row(6) as DoubleTapSettingAdapter.DoubleTapSettingViewHolder
        (voiceAssistant.binding as ImageCardItemBinding).apply { executePendingBindings() }.card.performClick()
        run()
        assertEquals(ButtonFunction.VoiceAssistant, CynevoServices.connectedEarbuds.value!!.buttonConfiguration.doubleTapLeft)
        assertEquals(listOf(0, 0, 0, 0, 2, 5, 0, 0, 1, 1), devices.earbuds.settings.getValue(CommandType.ButtonConfiguration).map { it.toInt() })

        val ambient = row(5) as DoubleTapAmbientAwarenessAdapter.AmbientAwarenessViewHolder
        (ambient.binding as EarbudModeBinding).apply { executePendingBindings() }.container.performClick()
        assertEquals(AmbientAwarenessPresetsActivity::class.java.name, shadowOf(options).nextStartedActivity.component!!.className)
    }
}
