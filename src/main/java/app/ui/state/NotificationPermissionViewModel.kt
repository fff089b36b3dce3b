package app.ui.state

import app.ui.base.ViewModelFactoryHelper

/**
 * The screen keeps no state of its own; its binding binds the screen itself.
 */
class NotificationPermissionViewModel : ViewModelFactoryHelper()
