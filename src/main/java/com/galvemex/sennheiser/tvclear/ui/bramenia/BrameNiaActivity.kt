package com.galvemex.sennheiser.tvclear.ui.bramenia

import android.os.Bundle
import android.view.View
import app.ui.base.BaseActivity
import com.sennheiser.tvclear.R
import databinding.ToolbarBinding
import extensions.observeBoolean
import app.bramenia.DeviceHandler
import app.bramenia.BrameNiaViewModel
import nl.cynevo.t4.CynevoServices

class BrameNiaActivity : BaseActivity<BrameNiaViewModel, ToolbarBinding>(), DeviceHandler {

    override val layoutId = R.layout.activity_find_my_earbuds
    override val viewModelClass = BrameNiaViewModel::class.java
    override val titleResId = 33

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.handler = this
        binding.viewModel = viewModel.viewData

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        CynevoServices.connectedEarbuds.observe(this) { updateEarbudsViews() }
        CynevoServices.connectedCradle.observe(this) { updateEarbudsViews() }
        viewModel.viewData.isSearching.observeBoolean { updateEarbudsViews() }
    }

    override fun onDestroy() {
        viewModel.viewData.isSearching.set(false)
        super.onDestroy()
    }

    fun updateEarbudsViews() {
        if (viewModel.viewData.leftCradleState.value == null && viewModel.viewData.rightCradleState.value == null) {
            binding.searchingAnimation.visibility = View.INVISIBLE
            binding.startAnimation.visibility = View.INVISIBLE
            binding.icon.visibility = View.VISIBLE
        } else if (viewModel.viewData.isSearching.value) {
            binding.searchingAnimation.visibility = View.VISIBLE
            binding.startAnimation.visibility = View.INVISIBLE
            binding.icon.visibility = View.INVISIBLE
        } else {
            binding.searchingAnimation.visibility = View.INVISIBLE
            binding.startAnimation.visibility = View.VISIBLE
            binding.icon.visibility = View.INVISIBLE
        }
    }
}
