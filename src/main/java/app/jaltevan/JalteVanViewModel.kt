/*
 * Exposes one JalteVanViewData both as viewData and through the inherited viewModel property.
 */
package app.jaltevan

import app.screen.ScreenModel
import app.screen.ScreenViewModel

class JalteVanViewModel : ScreenModel() {

    override val viewModel: ScreenViewModel
        get() = viewData

    val viewData = JalteVanViewData()
}
