/*
 * Function object that loads accounts from the given MSAL application; the callback keeps that
 * same application for the silent token step.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication

class AccountsLoadInvoker(private val liveData: MutableLiveData<AuthState>) : (IMultipleAccountPublicClientApplication) -> Unit {
    override fun invoke(application: IMultipleAccountPublicClientApplication) {
        application.getAccounts(AccountLoadCallback(liveData, application))
    }
}
