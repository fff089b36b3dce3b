/*
 * Shows the stored beta codes as a list with an input row for new ones. The activity binds itself,
 * as the ItemList, and its view model into the layout, and it sets the lazily created
 * BetaCodeViewModel as the list adapter. Each time viewModel.codes emits, items rebuilds every row
 * and the result is submitted to that adapter's differ.
 */
package com.galvemex.sennheiser.tvclear.ui.testcode

import android.os.Bundle
import app.ui.base.BaseActivity
import ui.betacode.BetaCodeState
import ui.betacode.BetaCodeViewModel
import ui.betacode.ItemList
import com.sennheiser.tvclear.R
import app.databinding.ToolbarRecyclerBaseBinding
import app.display.items.ParagraphDisplayItem
import app.display.items.TitleDisplayItem
import app.list.delegate.DelegateItem
import app.model.BetaCode
import items.BetaCodeInputItem
import ui.betacode.BetaCodeDisplayLambda
import ui.betacode.BetaCodeSubmitLambda

class BetaCodeActivity : BaseActivity<BetaCodeState, ToolbarRecyclerBaseBinding>(), ItemList {

    override val layoutId = R.layout.activity_beta_code
    override val viewModelClass = BetaCodeState::class.java

    /**
     * Lazy, so a single BetaCodeViewModel is created on first use in onCreate; list.adapter and
     * every codes update go through that same instance.
     */
    val adapterLazy = lazy { BetaCodeViewModel(this) }

    override val titleResId: Int get() {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding and viewmodel
        super.onCreate(savedInstanceState)

        // Gives the layout this activity as its ItemList source, alongside the view model set
        // below.
        binding.items = this
        binding.run {
            viewModel = this@BetaCodeActivity.viewModel

            toolbar.setNavigationOnClickListener { onBackPressed() }
            list.adapter = adapterLazy.value
        }

        viewModel.codes.observe(this) {
            // The whole list is rebuilt from the latest codes on every emission, so a row for a
            // removed code disappears and the input row always stays last.
            adapterLazy.value.differ.submitList(items(it))
            // Called right after submitList, so every row is rebound, not only those the differ
            // reports as changed.
            adapterLazy.value.notifyDataSetChanged()
        }
    }

    /** The title and text, a row for each stored code, then the input row. */
    override fun items(codes: List<BetaCode>): List<DelegateItem> =
        listOf<DelegateItem>(
            TitleDisplayItem(getString(R.string.beta_code_title)),
            ParagraphDisplayItem(getString(R.string.beta_code_text))
        ) + codes.map(BetaCodeDisplayLambda(this)) + BetaCodeInputItem(BetaCodeSubmitLambda(this))

    companion object {
        const val flags = 0
    }
}
