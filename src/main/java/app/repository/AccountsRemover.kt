package app.repository

import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.exception.MsalException

/**
 * Removes every loaded account from the application, so that no later sign-in finds one and
 * stores its user again.
 */
internal class AccountsRemover(private val application: IMultipleAccountPublicClientApplication) :
    IPublicClientApplication.LoadAccountsCallback, IMultipleAccountPublicClientApplication.RemoveAccountCallback {

    override fun onTaskCompleted(result: List<IAccount>) = result.forEach { application.removeAccount(it, this) }

    override fun onRemoved() {}

    override fun onError(exception: MsalException) = exception.printStackTrace()
}
