package app.repository

import androidx.lifecycle.s
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import network.api.ApiError

/**
 * MSAL application creation listener. Stores the created application and passes
 * it to onReadyCallback; on failure emits an ERROR state with ApiError(9, 6).
 */
internal class MultiAccountCreatedListener(
    private val liveData: s<AuthState>,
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
        liveData.k(
            AuthState(AuthStateType.ERROR, ApiError(9, 6))
        )
        exception.printStackTrace()
    }
}
