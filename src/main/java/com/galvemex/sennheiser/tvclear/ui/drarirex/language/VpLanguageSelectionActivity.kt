/*
 * Lists voice prompt languages and starts an OTA update that installs the chosen one. onCreate
 * binds the view model data and this activity to the layout and attaches the adapter. It then
 * pushes each emitted language list into the adapter and observes the connected earbuds.
 * openOtaUpdate acts only once a language is selected. It then opens OtaActivity modally, passing
 * the earbuds as device type, a language-update flag and the chosen language.
 */
package com.galvemex.sennheiser.tvclear.ui.drarirex.language

import android.content.Intent
import android.os.Bundle
import app.databinding.ActivityVpLanguageSelectionBinding
import app.databinding.toggleModel
import app.setup.TransitionAnimation
import app.ui.base.BaseActivity
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.ui.drarirex.ConnectedEarbudsObserver
import com.galvemex.sennheiser.tvclear.ui.update.OtaActivity
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoDevice

class VpLanguageSelectionActivity : BaseActivity<VpLanguageSelectionViewModel, ActivityVpLanguageSelectionBinding>(),
    VpLanguageCallbacks {

    override val layoutId = R.layout.activity_vp_language_selection
    override val viewModelClass = VpLanguageSelectionViewModel::class.java
    override val titleResId: Int
        get() = 31

    /**
     * Created on first access in onCreate, with this activity as its callbacks.
     */
    private val adapter by lazy {
        VpLanguageAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        binding.toggleModel = viewModel.viewData
        binding.setSettingsModel(this)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.recycler.adapter = adapter

        // Each emitted list replaces the adapter's current contents.
        viewModel.languages.observe(this) {
            adapter.submitList(it)
        }

        CynevoServices.connectedEarbuds.observe(this, ConnectedEarbudsObserver(this))
    }

    /**
     * Open OTA update to change the language
     */
    override fun openOtaUpdate() {
        // Does nothing when no language is selected yet.
        viewModel.viewData.selectedLanguage.value?.let { language ->
            // get updated by receiving language type
            val types = arrayOf(CynevoDevice.Type.Earbuds)
            val intent = Intent(this@VpLanguageSelectionActivity, OtaActivity::class.java).apply {
                // The spread copies the array into an ArrayList, which goes in as a serializable
                // extra.
                putExtra("device_types", arrayListOf(*types))
                putExtra("language_update", true)
                putExtra("target_language", language)
            }
            startActivityWithTransition(intent, TransitionAnimation.ModalIn)
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
