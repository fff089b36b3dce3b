/*
 * Checks the language screen's hand-off to the update flow. German is picked through its list
 * item, bindings are flushed so the primary button is bound, and the button is tapped. The started
 * intent must name the update activity, an earbuds-only device list, and the language_update and
 * target_language extras.
 */
package com.galvemex.sennheiser.tvclear.ui.drarirex.language

import app.databinding.ToolbarListBinding
import app.drarirex.item.VpLanguageItem
import app.setup.Language
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.ui.update.OtaActivity
import nl.cynevo.t4.device.CynevoDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The language chosen on the screen opens the update screen for that language's files on the earbuds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class VpLanguageSelectionActivityTest {
    @Test
    fun theChosenLanguageOpensItsUpdateOnTheEarbuds() {
        val screen = Robolectric.buildActivity(VpLanguageSelectionActivity::class.java).setup().get()
        // Every list entry is cast to VpLanguageItem, so any other item type fails the cast, and
        // first throws if German is absent.
        screen.viewModel.languages.value!!.map { it as VpLanguageItem }.first { it.language == Language.German }.onClick()
        val binding = screen.binding as ToolbarListBinding
        // Flushes binding after the selection so the primary button reflects the chosen language
        // before it is clicked.
        binding.executePendingBindings()
        binding.primaryButton.performClick()

        // nextStartedActivity pops the shadow's queue, so a second call would give a later intent
        // or null.
        val update = shadowOf(screen).nextStartedActivity
        assertEquals(OtaActivity::class.java.name, update.component!!.className)
        assertEquals(listOf(CynevoDevice.Type.Earbuds), OtaActivity.DeviceTypeIntents.getDeviceTypes(update))
        assertEquals(true, update.getBooleanExtra("language_update", false))
        assertEquals(Language.German, update.getSerializableExtra("target_language"))
    }
}
