package account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import app.model.Account
import app.repository.AuthRepository
import app.ui.base.ViewModelFactoryHelper
import navigation.StateModel

/**
 * The account screen: the signed-in account (the account row that sign-in saved) shown in
 * [stateModel]; [subscriptionSource] tells whether a user is signed in (the session).
 * [loginState] and [navigationEvent] are what the screen follows to move on or close.
 */
class AccountViewModel : ViewModelFactoryHelper() {
    val stateModel = StateModel()

    val accountSource: LiveData<Account?> = AuthRepository.cacheStore.observeAccount()

    val subscriptionSource: LiveData<Boolean> = accountSource.map { it != null }

    val loginState: LiveData<Boolean> = MutableLiveData()

    val navigationEvent: LiveData<Unit> = MutableLiveData()

    /** The account and session sources that the screen observes now. */
    var accountInfo: LiveData<Account?>? = null
    var subscriptionInfo: LiveData<Boolean>? = null

    private val accountObserver = Observer<Account?> { stateModel.account.set(it) }

    init {
        accountSource.observeForever(accountObserver)
    }

    override fun onCleared() {
        accountSource.removeObserver(accountObserver)
    }
}
