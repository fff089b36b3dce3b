/*
 * Settings screen for the earbuds' voice prompt preference, built on BaseSettingsActivity's backup
 * hooks. applyChanges saves the live preference into a bundle under "vp_pref". hasUnsavedChanges
 * compares that saved value with the live one, and revertChanges writes it back to the earbuds.
 * onCreate binds the view model data and this activity to the layout, observes the connected
 * earbuds and attaches a settings listener to the switch. The click callbacks open language
 * selection or finish with a backward slide.
 */
package com.galvemex.sennheiser.tvclear.ui.drarirex

import android.content.Intent
import android.os.Bundle
import app.databinding.ButtonSwitchBinding
import app.bramenia.EarbudCallback
import app.setup.TransitionAnimation
import app.ui.listeners.SettingSwitchListener
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.ui.drarirex.language.VpLanguageSelectionActivity
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoEarbuds
import settings.BaseSettingsActivity
import ui.drarirex.DrariRexCallbacks
import ui.drarirex.DrariRexViewModel

class DrariRexActivity : BaseSettingsActivity<DrariRexViewModel, ButtonSwitchBinding>(),
    DrariRexCallbacks {

    override val layoutId = R.layout.activity_voice_prompts
    override val viewModelClass = DrariRexViewModel::class.java
    override val screenId: Int
        get() = 30

    override fun hasUnsavedChanges(earbuds: CynevoEarbuds, backup: Bundle): Boolean {
        // The bundle must already hold "vp_pref" from applyChanges; if the entry is missing, this
        // cast to a non-null type throws.
        val oldValue = backup.getSerializable("vp_pref") as CynevoEarbuds.VoicePromptPreference
        val currentValue = earbuds.voicePromptPreference
        // Relies on the preference's equals, so any difference from the saved value counts as
        // unsaved.
        return oldValue != currentValue
    }

    override fun applyChanges(earbuds: CynevoEarbuds, bundle: Bundle) {
        bundle.putSerializable("vp_pref", earbuds.voicePromptPreference)
    }

    override fun revertChanges(earbuds: CynevoEarbuds, bundle: Bundle) {
        val oldValue = bundle.getSerializable("vp_pref") as CynevoEarbuds.VoicePromptPreference
        // Writes the saved value back to the earbuds, which undoes edits made since applyChanges.
        earbuds.setVoicePromptPreference(oldValue, EarbudCallback(3))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lifecycle owner lets LiveData in the bound models update the views.
        binding.lifecycleOwner = this
        binding.toggleModel = viewModel.viewData
        binding.toolbarModel = this
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        CynevoServices.connectedEarbuds.observe(this, ConnectedEarbudsObserver(this))

        binding.switchView.setOnCheckedChangeListener(SettingSwitchListener(this, 1))
    }

    override fun onVoicePromptLanguageClick() {
        val intent = Intent(this, VpLanguageSelectionActivity::class.java)
        startActivity(intent)
    }

    /**
     * Go back to previous screen with backward animation
     */
    override fun onVoicePromptSettingClick() {
        finishWithTransition(TransitionAnimation.SlideBackward)
    }

    companion object {
        const val NO_VALUE = 0
    }
}
