/*
 * Shows the fit configuration screen: after the base view setup it binds itself as the action
 * handler and the view model's view data as state, and continuing hands control to the host
 * callbacks.
 */
package app.veldara

import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsLogger
import app.databinding.PrimaryButtonBinding
import app.screen.ScreenFragment
import veldara.ConfigurationFitActions
import com.sennheiser.tvclear.R

class FitConfigurationFragment : ScreenFragment<FitConfigurationViewModel, PrimaryButtonBinding>(),
    ConfigurationFitActions {

    override val layoutId: Int = R.layout.fragment_configuration_fit

    override val viewModelClass = FitConfigurationViewModel::class.java

    override val titleResId: Int
        get() = if (showLoading) {
            36
        } else {
            15
        }

    override fun onContinue() {
        // Nothing happens when callbacks is null.
        callbacks?.onRefresh()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The analytics event is logged only when the screen is not in loading mode.
        if (!showLoading) {
            AnalyticsLogger.logEvent(5, null)
        }

        binding.actionModel = this
        binding.stateModel = viewModel.viewData
    }

}
