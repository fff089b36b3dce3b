package connecthelp

import app.ui.base.ViewModelFactoryHelper

/**
 * The connection help screen keeps no state of its own.
 */
class ConnectHelpViewModel : ViewModelFactoryHelper()
