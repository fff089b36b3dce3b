/*
 * Turns the outcome of the interactive MSAL sign-in into an AuthState on the shared LiveData. On
 * success the parsed account is inserted into the cache store on a background coroutine while the
 * state is set right away, so observers can see success before the insert ends. Errors and
 * cancellation each set code 2 with their own ApiError type.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.exception.MsalException
import app.coroutines.CoroutineLauncher
import network.api.ApiError
import network.api.ApiErrorType
import timber.log.Timber

internal class InteractiveAuthCallback(
    private val state: MutableLiveData<AuthState>
) : AuthenticationCallback {

    override fun onSuccess(authenticationResult: IAuthenticationResult) {
        Timber.d("AuthRepository - onSuccess")
        val cachedAccount = AuthRepository.parseAccountFromResult(authenticationResult)
        CoroutineLauncher.launchBackground {
            try {
                AuthRepository.cacheStore.insert(cachedAccount)
            } catch (e: Exception) {
                // A failed insert is only printed and does not change the state.
                e.printStackTrace()
            }
        }
        state.value = AuthState(1, null)
    }

    override fun onError(exception: MsalException) {
        Timber.d("AuthRepository - onError", exception)
        state.value = AuthState(2, ApiError(ApiErrorType.SignIn))
        exception.printStackTrace()
    }

    override fun onCancel() {
        Timber.d("AuthRepository - onCancel")
        state.value = AuthState(2, ApiError(ApiErrorType.SignInCancelled))
    }
}
