package app.repository

import androidx.lifecycle.MutableLiveData
import app.model.Product
import app.model.ProductRegistration
import network.api.ApiCallback
import com.galvemex.sennheiser.tvclear.network.request.ProductRegistrationRequest
import com.galvemex.sennheiser.tvclear.network.response.IdResponse
import app.coroutines.CoroutineLauncher
import network.api.ApiError
import network.api.ApiServices

/**
 * Coroutine body of [ProductRegistrationRepository.registerProduct].
 *
 * If the product is already stored locally, only a READY state is emitted.
 * Otherwise a temporary entry is stored, the registration request is sent and
 * its result is handled by [RegisterProductCallback].
 *
 * @param registration  The product to register.
 * @param liveData      Caller’s state emitter.
 */
internal suspend fun RegisterProductSuspend(
    registration: Product,
    liveData: MutableLiveData<AuthState>
) {
    // A serial that is already stored skips the request, and only READY is reported.
    if (ProductRegistrationRepository.dao.findBySerialNumber(registration.cradleSerial) != null) {
        CoroutineLauncher.launchMain {
            RegisterProductSuccessSuspend(liveData)
        }
        return
    }

    // For example, left firmware 1.2 and cradle firmware 3.4 give "1.2|3.4".
    val firmwareInfo = "${registration.leftEarbudsFirmware}|${registration.cradleFirmware}"
    val requestBody = ProductRegistrationRequest(
        serialNumber = registration.cradleSerial,
        firmwareVersion = firmwareInfo
    )
    // The placeholder id "TEMP" marks the row until the server answers. Its other fields are
    // copied from the request.
    val tempProduct = ProductRegistration(
        id = "TEMP",
        productId = requestBody.productId,
        serialNumber = requestBody.serialNumber,
        skuBundleInfo = requestBody.skuBundleInfo,
        firmwareVersion = requestBody.firmwareVersion
    )
    // The row is inserted before the request, so a repeat call for the same serial returns early
    // while this one is pending.
    ProductRegistrationRepository.dao.insert(tempProduct)

    ApiServices.sConsumerService.registerProduct(requestBody)
        .enqueue(RegisterProductCallback(tempProduct, liveData))
}

/**
 * Callback for the product registration request.
 *
 * On failure the temporary entry is removed and ERROR is emitted.
 */
internal class RegisterProductCallback(
    private val tempProduct: ProductRegistration,
    private val liveData: MutableLiveData<AuthState>
) : ApiCallback<IdResponse>() {

    override fun onError(error: ApiError?) {
        // Removing the placeholder lets a later attempt find no match and send the request again.
        ProductRegistrationRepository.dao.delete(tempProduct)
        CoroutineLauncher.launchMain {
            RegisterProductErrorSuspend(liveData, error)
        }
    }

    override fun onSuccess(obj: IdResponse?) {
        val response = obj as IdResponse?
        CoroutineLauncher.launchIo {
            // The save and READY run in separate launches, so READY does not wait for the save to
            // finish.
            ProductRegistrationSaver(tempProduct, response).run()
        }
        CoroutineLauncher.launchMain {
            RegisterProductSuccessSuspend(liveData)
        }
    }
}

/**
 * Coroutine body that emits a READY auth state.
 *
 * @param liveData  Caller’s state emitter.
 */
private suspend fun RegisterProductSuccessSuspend(liveData: MutableLiveData<AuthState>) {
    liveData.postValue(AuthState(AuthStateType.READY, null))
}

/**
 * Coroutine body that emits an error auth state.
 *
 * @param liveData    Caller’s state emitter.
 * @param error       Error from the API.
 */
private suspend fun RegisterProductErrorSuspend(
    liveData: MutableLiveData<AuthState>,
    error: ApiError?
) {
    liveData.postValue(AuthState(AuthStateType.ERROR, error))
}
