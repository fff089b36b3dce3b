package app.repository

import app.model.ProductRegistration
import com.galvemex.sennheiser.tvclear.network.response.ProductRegistrationResponse

/**
 * Coroutine body of the success callback in [RegisteredProductsCallback.onSuccess].
 *
 * Maps the API response list to local [ProductRegistration] entities and stores
 * them locally.
 *
 * @param products  Non-null list of registered products from the API.
 */
internal suspend fun FetchRegisteredProductsSuspend(products: List<ProductRegistrationResponse>) {
    // Arguments follow the constructor order id, productId, serialNumber, skuBundleInfo,
    // firmwareVersion. An empty list still reaches insertAll.
    ProductRegistrationRepository.dao.insertAll(
        products.mapTo(ArrayList()) { p ->
            ProductRegistration(
                p.id,
                p.productId,
                p.serialNumber,
                p.skuBundleInfo,
                p.firmwareVersion)
        }
    )
}
