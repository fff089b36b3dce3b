/*
 * Binds the fragment as the layout's action handler and SleeveViewModel's list model as its view
 * model; onButtonClick forwards to callbacks.onRefresh.
 */
package app.sleeve

import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsLogger
import app.databinding.PrimaryButtonBinding3
import app.screen.ScreenFragment
import com.sennheiser.tvclear.R
import list.ListModel

/**
 * The setup step that shows how to put the sleeves on the earbuds.
 */
class SleeveFragment : ScreenFragment<SleeveViewModel, PrimaryButtonBinding3>(), ListModel {

    override val layoutId: Int = R.layout.fragment_configuration_sleeve

    override val viewModelClass = SleeveViewModel::class.java

    override val titleResId: Int
        get() = if (showLoading) 37 else 16

    override fun onButtonClick() {
        // Does nothing while callbacks is null.
        callbacks?.onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The analytics event is logged only when the step is not showing loading.
        if (!showLoading) {
            AnalyticsLogger.logEvent(6, null)
        }
        binding.setActionHandler(this)
        // viewData is the same ListItemModel that SleeveViewModel also returns as viewModel.
        binding.setViewModel(viewModel.viewData)
    }
}
