/*
 * Inflates each layout with the app theme, wraps it in its generated binding, and sets the state
 * and handlers by hand. executePendingBindings runs after each change, so the views are current
 * before they are read. The About screen, the privacy switch and a beta-code row are checked for
 * what they show, and for which handler method each click reaches.
 */
package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import about.AboutActionHandler
import app.model.BetaCode
import app.model.ItemModel
import app.model.Product
import app.setup.AccessState
import app.ui.listeners.DeviceState
import app.ui.listeners.TapHandler
import com.sennheiser.tvclear.R
import listeners.ItemClickListener
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.device.FirmwareVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/**
 * The About, privacy and beta-code screens' bindings: what they show of their state, and which
 * handler method each row or button reaches.
 */
@RunWith(RobolectricTestRunner::class)
class AboutBindingsTest {
    /**
     * Inflating through the app theme, rather than the bare application context, gives the views
     * the app's theme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun inflate(layout: Int) = LayoutInflater.from(context).inflate(layout, null)

    @Test
    fun aboutShowsTheProductsFirmwareAndItsRowsReachVersionPrivacyAndLicences() {
        val binding = DeviceInfoBinding(null, inflate(R.layout.activity_about))
        val state = app.deviceinfo.DeviceInfoModel()
        val pressed = mutableListOf<String>()
        binding.stateModel = state
        binding.actionModel = object : AboutActionHandler {
            override fun openPrivacy() { pressed += "privacy" }
            override fun openLicenses() { pressed += "licences" }
            override fun onVersionClicked() { pressed += "version" }
        }
        state.product.set(
            Product(
                "L-1", "R-1", "C-1234567890-X", FirmwareVersion("1.2.0"), FirmwareVersion("1.3.0"), FirmwareVersion("2.0.0"),
                CynevoEarbuds.ButtonFunction.Disabled, CynevoEarbuds.ButtonFunction.Disabled, null, null,
                "E", "C", Date()
            )
        )
        binding.executePendingBindings()
        // The first two firmware versions are shown together, joined by " / "; the third one is
        // the version text.
        assertEquals("1.2.0 / 1.3.0", binding.earbudsFirmwareText.text.toString())
        assertEquals("2.0.0", binding.versionText.text.toString())
        // The serial "C-1234567890-X" is cut to its first 11 characters, "C-123456789".
        assertEquals("C-123456789", binding.serialText.text.toString())
        // A shorter serial is shown whole.
        state.product.set(state.product.get()!!.copy(cradleSerial = "C-12"))
        binding.executePendingBindings()
        assertEquals("C-12", binding.serialText.text.toString())

        binding.versionView.performClick()
        binding.secondContainer.performClick()
        binding.thirdContainer.performClick()
        // pressed keeps the click order, which ties each view to one handler: the version view,
        // then the second row and the third row.
        assertEquals(listOf("version", "privacy", "licences"), pressed)
    }

    @Test
    fun privacySwitchShowsTheConsentAndItsButtonOpensThePolicy() {
        val binding = ToggleSettingsBinding(null, inflate(R.layout.activity_privacy))
        val state = DeviceState(AccessState.Allowed)
        var opened = 0
        binding.stateModel = state
        binding.actionModel = object : TapHandler {
            override fun openPrivacyPolicy() { opened++ }
        }
        binding.executePendingBindings()
        // Allowed shows the switch as on; Denied, set below, turns it off.
        assertTrue(binding.switchView.isChecked)

        state.access.set(AccessState.Denied)
        binding.executePendingBindings()
        assertFalse(binding.switchView.isChecked)
        // mboundView2 is the binding's generated name for a view without an id; its click reaches
        // openPrivacyPolicy.
        binding.mboundView2.performClick()
        assertEquals(1, opened)
    }

    @Test
    fun aBetaCodeRowShowsItsCodeAndItsDeleteIconDeletesIt() {
        val binding = DeleteItemBinding(null, inflate(R.layout.holder_delegate_beta_code))
        val deleted = mutableListOf<BetaCode>()
        val item = ItemModel(BetaCode("ABCD1234")) { deleted += it }
        binding.setItem(item)
        binding.executePendingBindings()
        assertEquals("ABCD1234", binding.itemLabel.text.toString())

        // The listener is set by hand. Its click hands the row's code to the item's lambda, as the
        // contents of deleted show.
        binding.deleteImage.setOnClickListener(ItemClickListener(9, item))
        binding.deleteImage.performClick()
        assertEquals(listOf(BetaCode("ABCD1234")), deleted)
    }
}
