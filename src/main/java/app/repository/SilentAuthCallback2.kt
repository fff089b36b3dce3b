/*
 * Receives the silent token result requested by AccountLoadCallback. On success it stores the
 * result's account on the owning callback, parses an account from the result, inserts it into
 * cacheStore in a launched coroutine and posts status 1. On error it prints the stack trace and
 * posts status 2 with an Unauthorized error.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.SilentAuthenticationCallback
import com.microsoft.identity.client.exception.MsalException
import network.api.ApiError
import network.api.ApiErrorType
import app.coroutines.CoroutineLauncher
import app.repository.AuthRepository.cacheStore
import app.repository.AuthRepository.parseAccountFromResult

class SilentAuthCallback2 (private val owner: AccountLoadCallback, private val liveData: MutableLiveData<AuthState>) : SilentAuthenticationCallback {
    override fun onSuccess(authenticationResult: IAuthenticationResult) {
        owner.account = authenticationResult.account
        val account = parseAccountFromResult(authenticationResult)
        // Status 1 is posted without waiting for this insert to finish.
        CoroutineLauncher.launch { cacheStore.insert(account) }
        liveData.postValue(AuthState(1, null))
    }

    override fun onError(exception: MsalException) {
        exception.printStackTrace()
        liveData.postValue(AuthState(2, ApiError(ApiErrorType.Unauthorized)))
    }
}
