package app.repository

import androidx.lifecycle.MutableLiveData
import network.api.ApiCallback
import com.galvemex.sennheiser.tvclear.network.response.ProductRegistrationResponse
import app.coroutines.CoroutineLauncher
import network.api.ApiError

/**
 * Callback for fetching the registered products.
 *
 * On success: stores the product list (if any) and emits READY.
 * On failure: emits ERROR with the API error.
 */
internal class RegisteredProductsCallback(
    private val liveData: MutableLiveData<AuthState>
) : ApiCallback<List<ProductRegistrationResponse>>() {

    override fun onSuccess(obj: List<ProductRegistrationResponse>?) {
        // A null body is accepted: nothing is stored, but READY is still emitted.
        val products = obj as List<ProductRegistrationResponse>?

        if (products != null) {
            CoroutineLauncher.launchIo {
                FetchRegisteredProductsSuspend(products)
            }
        }
        // READY is emitted without waiting for the insert, so observers may read the store before
        // it is filled.
        liveData.postValue(AuthState(AuthStateType.READY, null))
    }

    override fun onError(error: ApiError?) {
        liveData.postValue(AuthState(AuthStateType.ERROR, error))
    }
}
