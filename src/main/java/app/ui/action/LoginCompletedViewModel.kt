package app.ui.action

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.repository.AuthState
import app.ui.base.ViewModelFactoryHelper

/**
 * View model of the login-completed screen: [linkState] passes on the state of the fetch of the
 * user's registered products that [linkSubscription] runs.
 */
class LoginCompletedViewModel : ViewModelFactoryHelper() {
    val linkState = MediatorLiveData<AuthState>()

    var linkSubscription: LiveData<AuthState>? = null
}
