package com.galvemex.sennheiser.tvclear.ui.obbetix

import com.galvemex.sennheiser.tvclear.connectedDevices
import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.databinding.OutInEarPreferenceBinding
import characteristic.CommandType
import com.galvemex.sennheiser.tvclear.StandInApp
import nl.cynevo.t4.device.CynevoEarbuds.OutInEarDetectPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.device.DeviceStandIn
import java.time.Duration

/** A streaming-pause row chosen is written to the stand-in earbuds, and the button closes the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ObbeTixActivityTest {
    private fun run(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun theChosenRowIsWrittenToTheEarbudsAndTheButtonCloses() {
        val devices = connectedDevices()
        fun inEarByte() = devices.earbuds.settings.getValue(CommandType.AudioConfiguration)[3].toInt()

        val screen = Robolectric.buildActivity(ObbeTixActivity::class.java).setup().get()
        assertEquals(OutInEarDetectPreference.Enabled, screen.viewModel.viewData.selectedSetting.get())
        assertEquals(1, inEarByte())

        // Title, Disabled, Enabled: the rows as the list makes and binds them
        val list = screen.binding.recyclerView
        val adapter = list.adapter!!
        // Creates the holder with position 1's view type and binds it, as the list's own layout
        // would.
        val disabled = adapter.createViewHolder(list, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }
        // Flushes the row's binding so the card's click handler is set before the click.
        DataBindingUtil.getBinding<OutInEarPreferenceBinding>(disabled.itemView)!!.apply { executePendingBindings() }.card.performClick()
        run()
        assertEquals(0, inEarByte())

        // Flushes the screen's binding so the button's click handler is attached before the click.
        screen.binding.executePendingBindings()
        screen.binding.button.performClick()
        assertTrue(screen.isFinishing)
    }
}
