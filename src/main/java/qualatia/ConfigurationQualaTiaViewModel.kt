/*
 * Holds a single QualaTia view data instance and exposes it as the screen's view model.
 */
package qualatia

import app.screen.ScreenModel
import app.screen.ScreenViewModel

class ConfigurationQualaTiaViewModel : ScreenModel() {
    val viewData = ConfigurationQualaTiaViewData()

    override val viewModel: ScreenViewModel
        get() = viewData
}
