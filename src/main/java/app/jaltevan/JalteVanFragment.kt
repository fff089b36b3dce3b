/*
 * Screen fragment that binds a primary-button layout to itself as the button handler and to its
 * view model's state. Button clicks are forwarded to the screen callbacks' refresh.
 */
package app.jaltevan

import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsLogger
import app.databinding.PrimaryButtonBaseBinding
import app.screen.ScreenFragment
import com.sennheiser.tvclear.R

class JalteVanFragment :ScreenFragment<JalteVanViewModel, PrimaryButtonBaseBinding>(), ButtonViewModel {

    /**
     * Read again on each access, so the title follows the current showLoading value rather than
     * the value at creation.
     */
    override val titleResId: Int
        get() = if (showLoading) 35 else 14

    override val layoutId: Int = R.layout.fragment_configure_switch_on

    override val viewModelClass: Class<JalteVanViewModel> = JalteVanViewModel::class.java

    override fun onButtonClick() {
        // If callbacks is null, the click does nothing.
        callbacks?.onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The analytics event is logged only when the screen is not in its loading mode.
        if (!showLoading) {
            AnalyticsLogger.logEvent(4, null)
        }
        // Both bindings must be set after super.onViewCreated, which is where the binding becomes
        // available.
        binding.viewModel = this
        binding.stateViewModel = viewModel.viewData
    }
}
