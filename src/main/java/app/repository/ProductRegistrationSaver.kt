package app.repository

import app.model.ProductRegistration
import com.galvemex.sennheiser.tvclear.network.response.IdResponse

class ProductRegistrationSaver(
    private val product: ProductRegistration,
    private val idResponse: IdResponse?
) : Runnable {

    override fun run() {
        val productDao = ProductRegistrationRepository.dao
        // If the response or its id is null, the copy is stored with an empty id.
        val productId = idResponse?.id ?: ""
        // Store a copy that carries the id returned by the server
        productDao.insert(ProductRegistration(productId, product.productId, product.serialNumber, product.skuBundleInfo, product.firmwareVersion))
        // The placeholder record is removed after the copy is inserted.
        productDao.delete(product)
    }
}
