/*
 * Keeps one ListItemModel per view model; the viewModel property returns that same object.
 */
package app.sleeve

import app.screen.ScreenModel
import app.screen.ScreenViewModel
import list.ListItemModel

class SleeveViewModel : ScreenModel() {
    val viewData = ListItemModel()

    override val viewModel: ScreenViewModel
        get() = viewData
}
