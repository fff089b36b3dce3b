/*
 * Function object that, given an MSAL multiple-account application, starts the asynchronous
 * account lookup with a new AccountLoader as callback, so token acquisition follows.
 */
package app.repository

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.repository.AuthRepository.B2cPolicy
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication

internal class AccountsFetchFunction(
    private val settings: B2cPolicy,
    private val activity: Activity,
    private val state: MutableLiveData<AuthState>
) : (IMultipleAccountPublicClientApplication) -> Unit {

    override fun invoke(application: IMultipleAccountPublicClientApplication) {
        application.getAccounts(AccountLoader(settings, application, activity, state))
    }
}
