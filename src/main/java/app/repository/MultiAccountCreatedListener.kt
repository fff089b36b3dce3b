package app.repository

import androidx.lifecycle.MutableLiveData
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import network.api.ApiError
import network.api.ApiErrorType

/**
 * MSAL application creation listener. Stores the created application and passes
 * it to onReadyCallback; on failure emits an ERROR state with a SignInSetup ApiError.
 */
internal class MultiAccountCreatedListener(
    private val liveData: MutableLiveData<AuthState>,
    private val onReadyCallback: (IMultipleAccountPublicClientApplication) -> Unit
) : IPublicClientApplication.IMultipleAccountApplicationCreatedListener {

    override fun onCreated(application: IMultipleAccountPublicClientApplication) {
        // The application is stored before the callback, so any loadMsalApplication call made from
        // onReady reuses it.
        AuthRepository.msalApplication = application
        onReadyCallback(application)
    }

    override fun onError(exception: MsalException) {
        // No READY follows this state, and the caller's onReady never runs.
        liveData.postValue(
            AuthState(AuthStateType.ERROR, ApiError(ApiErrorType.SignInSetup))
        )
        exception.printStackTrace()
    }
}
