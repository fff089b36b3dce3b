/*
 * Tests the language view model without an activity. The screen's layout is inflated under the app
 * theme and bound to the view model's data, along with a callback object that records the selected
 * language at the moment openOtaUpdate fires. The container stays GONE until a card is clicked and
 * bindings are flushed. The button click must then report exactly one request, for German.
 */
package com.galvemex.sennheiser.tvclear.ui.drarirex.language

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import app.databinding.ToolbarListBinding
import app.drarirex.item.VpLanguageItem
import app.setup.Language
import com.sennheiser.tvclear.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The language choice: tapping a language's card chooses it, the screen's update button
 * shows, and its tap asks for the update of the chosen language.
 */
@RunWith(RobolectricTestRunner::class)
class VpLanguageSelectionViewModelTest {
    /**
     * Wraps the application in AppTheme so theme attributes in the inflated layout resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun choosingALanguageShowsTheUpdateButtonThatAsksForItsUpdate() {
        val viewModel = VpLanguageSelectionViewModel()
        val view = LayoutInflater.from(context).inflate(R.layout.activity_vp_language_selection, null)
        // Binds the already inflated view directly, with no DataBindingComponent.
        val binding = ToolbarListBinding(null, view)
        val requested = mutableListOf<Language?>()
        binding.setDeviceModel(viewModel.viewData)
        binding.setSettingsModel(object : VpLanguageCallbacks {
            override fun openOtaUpdate() {
                // Reads the selection at click time, so the list records what the view model held
                // when the button was pressed.
                requested.add(viewModel.viewData.selectedLanguage.value)
            }
        })
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.container.visibility)

        val cards = viewModel.languages.value!!.map { it as VpLanguageItem }
        // One card per Language value, in enum order.
        assertEquals(Language.values().toList(), cards.map { it.language })
        cards.first { it.language == Language.German }.onClick()
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.container.visibility)

        binding.primaryButton.performClick()
        assertEquals(listOf(Language.German), requested)
    }
}
