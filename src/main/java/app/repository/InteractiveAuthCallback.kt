package app.repository

import androidx.lifecycle.MutableLiveData
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.exception.MsalException
import e7.CoroutineLauncher
import network.api.ApiError
import th.a_2

internal class InteractiveAuthCallback(
    private val state: MutableLiveData<AuthState>
) : AuthenticationCallback {

    override fun onSuccess(authenticationResult: IAuthenticationResult) {
        a_2.a.b("AuthRepository - onSuccess")
        // The account is cached in the background. A save failure is only printed, and state still
        // reports 1.
        val cachedAccount = AuthRepository.parseAccountFromResult(authenticationResult)
        CoroutineLauncher.launchBackground {
            try {
                AuthRepository.cacheStore.save(cachedAccount)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        state.value = AuthState(1, null)
    }

    override fun onError(exception: MsalException) {
        a_2.a.b("AuthRepository - onError", exception)
        // Failure and cancel both publish state 2. They differ only in the first ApiError code, 10
        // versus 11.
        state.value = AuthState(2, ApiError(10, 6))
        exception.printStackTrace()
    }

    override fun onCancel() {
        a_2.a.b("AuthRepository - onCancel")
        state.value = AuthState(2, ApiError(11, 6))
    }
}
