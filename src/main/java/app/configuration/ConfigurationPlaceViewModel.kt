/*
 * Returns its one view-data instance as the screen's view model.
 */
package app.configuration

import app.screen.ScreenModel
import app.screen.ScreenViewModel

class ConfigurationPlaceViewModel : ScreenModel() {
	val viewData = ConfigurationPlaceViewData()

	override val viewModel: ScreenViewModel get() = viewData
}
