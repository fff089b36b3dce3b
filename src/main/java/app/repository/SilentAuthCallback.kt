/*
 * Handles the result of the silent token request started by AccountLoader. Both outcomes end in
 * AccountLoader.acquireInteractive with the same activity, policy and authority. On success the
 * returned account is first stored on the owner, so the interactive request targets it, and the
 * parsed account is cached on a background coroutine.
 */
package app.repository

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.repository.AuthRepository.B2cPolicy
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.SilentAuthenticationCallback
import com.microsoft.identity.client.exception.MsalException
import app.coroutines.CoroutineLauncher

internal class SilentAuthCallback(
    private val owner: AccountLoader,
    private val activity: Activity,
    private val settings: B2cPolicy,
    private val authority: String?,
    private val application: IMultipleAccountPublicClientApplication,
    private val state: MutableLiveData<AuthState>
) : SilentAuthenticationCallback {

    override fun onSuccess(authenticationResult: IAuthenticationResult) {
        // Must happen before acquireInteractive, which reads owner.account for forAccount.
        owner.account = authenticationResult.account
        val cachedAccount = AuthRepository.parseAccountFromResult(authenticationResult)
        CoroutineLauncher.launchBackground {
            try {
                AuthRepository.cacheStore.insert(cachedAccount)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        AccountLoader.acquireInteractive(activity, state, application, settings, owner, authority)
    }

    override fun onError(exception: MsalException) {
        exception.printStackTrace()
        // On failure owner.account keeps the account matched from the cache.
        AccountLoader.acquireInteractive(activity, state, application, settings, owner, authority)
    }
}
