/*
 * Shows one of three visuals (a static icon, a start animation or a searching animation), chosen
 * from the connected earbuds, the connected cradle and the search flag. Updates from
 * CynevoServices are copied into viewModel.viewData, and each copy is followed by a call to
 * updateEarbudsViews. Changes to isSearching go to FindMyToggleListener, and onDestroy clears the
 * flag before teardown.
 */
package com.galvemex.sennheiser.tvclear.ui.bramenia

import android.os.Bundle
import android.view.View
import app.ui.base.BaseActivity
import com.sennheiser.tvclear.R
import app.databinding.ToolbarBinding4
import app.ui.extensions.observeBoolean
import app.bramenia.FindMyToggleListener
import app.bramenia.DeviceHandler
import app.bramenia.BrameNiaViewModel
import nl.cynevo.t4.CynevoServices

class BrameNiaActivity : BaseActivity<BrameNiaViewModel, ToolbarBinding4>(), DeviceHandler {

    override val layoutId = R.layout.activity_find_my_earbuds
    override val viewModelClass = BrameNiaViewModel::class.java
    override val screenId = 33

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.setHandler(this)
        binding.viewModel = viewModel.viewData

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Each value is stored in viewData before updateEarbudsViews runs, because that method
        // reads the stored fields rather than the incoming value.
        CynevoServices.connectedEarbuds.observe(this) { viewModel.viewData.earbuds.set(it); updateEarbudsViews() }
        CynevoServices.connectedCradle.observe(this) { viewModel.viewData.cradle.set(it); updateEarbudsViews() }
        viewModel.viewData.isSearching.observeBoolean(FindMyToggleListener(this))
    }

    override fun onDestroy() {
        // The flag is cleared before super.onDestroy, so the observed isSearching reports a
        // stopped search while the screen is closing.
        viewModel.viewData.isSearching.set(false)
        super.onDestroy()
    }

    /**
     * Exactly one view is made visible. With no earbuds and no cradle, the icon shows whatever
     * isSearching holds. For example, a cradle present, earbuds null and isSearching false leads
     * to the else branch and shows the start animation.
     */
    fun updateEarbudsViews() {
        if (viewModel.viewData.earbuds.get() == null && viewModel.viewData.cradle.get() == null) {
            binding.searchingAnimation.visibility = View.INVISIBLE
            binding.startAnimation.visibility = View.INVISIBLE
            binding.icon.visibility = View.VISIBLE
        } else if (viewModel.viewData.isSearching.get()) {
            binding.searchingAnimation.visibility = View.VISIBLE
            binding.startAnimation.visibility = View.INVISIBLE
            binding.icon.visibility = View.INVISIBLE
        } else {
            binding.searchingAnimation.visibility = View.INVISIBLE
            binding.startAnimation.visibility = View.VISIBLE
            binding.icon.visibility = View.INVISIBLE
        }
    }

    companion object {
        /** The screen's view model (read before each device write). */
        fun fetchPlaying(activity: BrameNiaActivity): BrameNiaViewModel = activity.viewModel
    }
}
