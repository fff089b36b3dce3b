package help

import app.ui.base.ViewModelFactoryHelper

/**
 * The help centre's view model; the screen's list is built by the activity.
 */
class HelpCenterViewModel : ViewModelFactoryHelper()
