package com.galvemex.sennheiser.tvclear.ui.testcode

import android.os.Bundle
import app.ui.base.BaseActivity
import ui.betacode.BetaCodeState
import ui.betacode.BetaCodeViewModel
import ui.betacode.ItemList
import com.sennheiser.tvclear.R
import app.databinding.RecyclerToolbarBinding

class BetaCodeActivity : BaseActivity<BetaCodeState, RecyclerToolbarBinding>(), ItemList {

    override val layoutRes = R.layout.activity_beta_code
    override val viewModelClass = BetaCodeState::class.java

    /**
     * The adapter is built on first access, which happens when it is attached to the list in
     * onCreate. The observer below reuses that same instance.
     */
    val adapterLazy = lazy { BetaCodeViewModel(this) }

    override fun getTitleResId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding and viewmodel
        super.onCreate(savedInstanceState)

        binding.items = this
        binding.run {
            viewModel = this@BetaCodeActivity.viewModel

            toolbar.setNavigationOnClickListener { onBackPressed() }
            list.adapter = adapterLazy.value
        }

        // Every change to codes redraws the whole list, because the adapter is only told that its
        // data changed and not which rows changed.
        viewModel.codes.observe(this) {
            adapterLazy.value.notifyDataSetChanged()
        }
    }

    companion object {
        const val flags = 0
    }
}
