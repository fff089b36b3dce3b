/*
 * Screen fragment whose primary button asks the host callbacks to refresh, while its title and
 * start-up analytics event depend on showLoading.
 */
package app.configuration

import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsLogger
import app.databinding.PrimaryButtonBinding2
import app.screen.ScreenFragment
import com.sennheiser.tvclear.R

class ConfigurationPlaceFragment : ScreenFragment<ConfigurationPlaceViewModel, PrimaryButtonBinding2>(), ButtonState {

	override val layoutId: Int = R.layout.fragment_configuration_place

	override val viewModelClass: Class<ConfigurationPlaceViewModel> = ConfigurationPlaceViewModel::class.java

	/**
	 * This is a getter, so it is read again on every access and the title follows the current
	 * showLoading value.
	 */
	override val titleResId: Int get() = if (showLoading) 38 else 17

	override fun onPrimaryButtonClick() {
		// Does nothing when no callbacks are attached.
		callbacks?.onRefresh()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		if (!showLoading) {
			AnalyticsLogger.logEvent(7, null)
		}

		binding.buttonState = this
		binding.primaryState = viewModel.viewData
	}

}
