package killswitch

import app.ui.base.ViewModelFactoryHelper
import title.ToolbarState

/** View model of the kill-switch screen: the title, text and exit button that it shows. */
class KillswitchViewModel : ViewModelFactoryHelper() {
    val titleState = ToolbarState()
}
