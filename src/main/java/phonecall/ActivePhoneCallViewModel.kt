package phonecall

import app.ui.base.ViewModelFactoryHelper

/**
 * The in-call screen shows fixed content, so its view model holds no state of its own.
 */
class ActivePhoneCallViewModel : ViewModelFactoryHelper()
