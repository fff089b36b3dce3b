package com.galvemex.sennheiser.tvclear.ui.testcode

import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.databinding.PrimaryButtonTextBinding
import app.databinding.ToolbarRecyclerBaseBinding
import app.model.Product
import app.repository.productDao
import app.testcode.BetaCodeInputAdapter
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.room.Database
import com.galvemex.sennheiser.tvclear.waitFor
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.device.FirmwareVersion
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/**
 * A beta code entered on the beta-code screen is stored and listed there, and the
 * firmware check that follows sends it, so the web API stand-in answers with the firmware it unlocks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class BetaCodeActivityTest {
    private fun firmwareVersions(): List<String> =
        Database.getInstance().query("SELECT version FROM Firmware WHERE type = 'firmware' AND model = 'DP002E'", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    @Test
    fun anEnteredCodeIsStoredListedAndUnlocksItsFirmware() {
        productDao.saveProduct(Product(
            "L-1", "R-1", "C-BETA-1", FirmwareVersion("1.0.0"), FirmwareVersion("1.0.0"), FirmwareVersion("1.0.0"),
            CynevoEarbuds.ButtonFunction.Disabled, CynevoEarbuds.ButtonFunction.Disabled, null, null,
            "DP002E", "DP002C", Date()
        ))
        // the stored product's own check finds the public firmware
        waitFor { firmwareVersions() == listOf("1.2.0") }

        val controller = Robolectric.buildActivity(BetaCodeActivity::class.java).setup()
        val screen = controller.get()
        val list = (screen.binding as ToolbarRecyclerBaseBinding).list
        fun laidOut() = list.apply { measure(0, 0); layout(0, 0, 1000, 4000) }
        waitFor { laidOut().adapter!!.itemCount == 3 }
        // Title, text, then the input row
        list.scrollToPosition(2)
        val input = laidOut().findViewHolderForAdapterPosition(2) as BetaCodeInputAdapter.BetaCodeInputViewHolder
        input.inputField.setText("BETA0001")
        // the field reports its text through View.post
        shadowOf(Looper.getMainLooper()).idle()
        DataBindingUtil.getBinding<PrimaryButtonTextBinding>(input.itemView)!!.button.performClick()

        waitFor { firmwareVersions() == listOf("1.6.0") }
        assertEquals(listOf("1.6.0"), firmwareVersions())
        waitFor { laidOut().adapter!!.itemCount == 4 }
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals(listOf("BETA0001"), screen.viewModel.codes.value!!.map { it.code })
        // its observer on the database goes with it
        controller.pause().stop().destroy()
    }
}
