package app.ui.action

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.AuthState
import app.repository.AuthStateType
import app.repository.RegisteredProductsCallback
import network.api.ApiServices

/**
 * Fetches the products that the signed-in user has registered (stored by
 * RegisteredProductsCallback); the state starts as loading.
 */
object ActionType : () -> LiveData<AuthState> {
    override fun invoke(): LiveData<AuthState> {
        val liveData = MutableLiveData(AuthState(AuthStateType.LOADING, null))
        ApiServices.sConsumerService.getProductRegistrations().enqueue(RegisteredProductsCallback(liveData))
        return liveData
    }
}
