package app.repository

import androidx.lifecycle.s
import callback.ApiCallback
import com.galvemex.sennheiser.tvclear.network.response.ProductRegistrationResponse
import concurrency.CoroutineLauncher
import network.api.ApiError

/**
 * Callback for fetching the registered products.
 *
 * On success: stores the product list (if any) and emits READY.
 * On failure: emits ERROR with the API error.
 */
internal class RegisteredProductsCallback(
    private val liveData: s<AuthState>
) : ApiCallback() {

    override fun onSuccess(obj: Any?) {
        // A null body is accepted: nothing is stored, but READY is still emitted.
        val products = obj as List<ProductRegistrationResponse>?

        if (products != null) {
            CoroutineLauncher.launchIo {
                FetchRegisteredProductsSuspend(products)
            }
        }
        // READY is emitted without waiting for the insert, so observers may read the store before
        // it is filled.
        liveData.k(AuthState(AuthStateType.READY, null))
    }

    override fun onFailure(error: ApiError) {
        liveData.k(AuthState(AuthStateType.ERROR, error))
    }
}
