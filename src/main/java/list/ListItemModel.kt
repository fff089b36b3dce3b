package list

import app.screen.ScreenViewModel

/**
 * The sleeve step's state: [isLast] is the screen state (shown on its own, without a next step),
 * which hides the step's button.
 */
class ListItemModel : ScreenViewModel() {
    @JvmField
    val isLast = state
}
