package help

import app.ui.base.ViewModelFactoryHelper

/**
 * The help topic screen's view model; the topic's fragment brings its own.
 */
class HelpTopicViewModel : ViewModelFactoryHelper()
