package app.veldara

import app.screen.ScreenModel

/**
 * Screen model exposing its single ConfigurationFitViewData as the viewModel.
 */
class FitConfigurationViewModel : ScreenModel() {
    val viewData = ConfigurationFitViewData()

    override val viewModel get() = viewData
}
