/*
 * Screen that shows the connected earbuds and stored product for double-tap setup, and opens the
 * double-tap activity. When its view is created, it binds itself as the action handler and the
 * view data as the view state. It then copies the connected earbuds, and the first stored product,
 * into that data. Analytics events are logged only when showLoading is false, and the same flag is
 * passed to the activity as the standalone extra.
 */
package app.doubletap

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.analytics.AnalyticsLogger
import app.databinding.EarbudActionBinding
import app.screen.ScreenFragment
import app.ui.extensions.setValueNotifying
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.ui.doubletap.DoubleTapActivity
import nl.cynevo.t4.CynevoServices

class DoubleTapConfigurationFragment : ScreenFragment<ConfigurationDoubletapViewModel, EarbudActionBinding>(), DoubleTapNavigator {
    override val layoutId = R.layout.fragment_configuration_doubletap
    override val viewModelClass = ConfigurationDoubletapViewModel::class.java
    /**
     * The title resource is computed again on every read, so it follows the current value of
     * showLoading.
     */
    override val titleResId get() = if (showLoading) 39 else 18

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!showLoading) {
            AnalyticsLogger.logEvent(8, null)
        }

        binding.actions = this
        binding.viewState = viewModel.configuration

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        // The SDK publishes the same earbuds again after a change, so the change is notified.
        CynevoServices.connectedEarbuds.observe(viewLifecycleOwner, Observer {
            viewModel.configuration.earbuds.setValueNotifying(it)
        })

        viewModel.products.observe(viewLifecycleOwner, Observer {
            // An empty product list sets the product to null.
            viewModel.configuration.product.set(it.firstOrNull())
        })
    }

    override fun openDoubleTap() {
        if (!showLoading) {
            AnalyticsLogger.logEvent(9, null)
        }
        startActivity(Intent(requireContext(), DoubleTapActivity::class.java)
            .putExtra("standalone", showLoading))
    }

    override fun detach() {
        // Detaching asks the screen callbacks to refresh, and does nothing if no callbacks are
        // set.
        callbacks?.onRefresh()
    }
}
