/*
 * Handles the result of loading MSAL accounts by picking the first account whose id contains the
 * sign-in policy name and starting a silent token request for it against the sign-in authority.
 * SilentAuthCallback2 receives that request's result, updates account and posts to liveData. If no
 * such account exists or loading fails, status 2 with an Unauthorized error is posted instead.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import network.api.ApiError
import network.api.ApiErrorType
import app.repository.AuthRepository.B2cPolicy
import app.repository.AuthRepository.findAuthority
import app.repository.AuthRepository.msalScopes

class AccountLoadCallback (private val liveData: MutableLiveData<AuthState>, private val application: IMultipleAccountPublicClientApplication) : IPublicClientApplication.LoadAccountsCallback {
    /**
     * Set to the matched account before the silent request, then replaced by the result's account
     * when the silent request succeeds.
     */
    var account: IAccount? = null

    override fun onTaskCompleted(result: List<IAccount>) {
        // Only the account of the sign-in policy gets its token refreshed silently.
        for (i in result) {
            // The match ignores case, and the first matching account wins because the loop returns
            // once its request has started.
            if (i.id.contains(B2cPolicy.SignIn.policyName, true)) {
                account = i
                val silentParams = AcquireTokenSilentParameters.Builder()
                        .withScopes(msalScopes)
                        .withCallback(SilentAuthCallback2(this, liveData))
                        .forAccount(account)
                        .fromAuthority(findAuthority(application, B2cPolicy.SignIn)?.authorityURL?.toString())
                        .build()
                application.acquireTokenSilentAsync(silentParams)
                // Returning skips the Unauthorized post below, so in this case liveData gets its
                // value only from the silent callback.
                return
            }
        }
        // Reached when the list is empty or holds no sign-in account.
        liveData.postValue(AuthState(2, ApiError(ApiErrorType.Unauthorized)))
    }

    override fun onError(exception: MsalException?) {
        liveData.postValue(AuthState(2, ApiError(ApiErrorType.Unauthorized)))
    }
}
