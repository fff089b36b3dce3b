/*
 * Stores a beta code, then asks the firmware service again for each distinct earbuds model among
 * stored products. Each request carries every stored beta code. Each check runs in a launched
 * coroutine, and FirmwareCallback stores the returned firmware and posts a status.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.galvemex.sennheiser.tvclear.network.request.FirmwareCheckRequest
import app.model.BetaCode
import app.model.Product
import network.api.ApiServices
import app.coroutines.CoroutineLauncher

suspend fun addBetaCode(betaCode: BetaCode) {
    val betaCodeDao = BetaCodeRepositoryHolder.betaCodeDao
    betaCodeDao.upsert(betaCode)
    val products = productDao.getProducts()
    val cache = HashSet<String?>()
    // A product is kept only when its model is new to cache, so two products with model X give one
    // check; a null model counts once.
    val uniqProducts = products.filterTo(ArrayList()) {
        cache.add(it.earbudsModel)
    }
    // The new beta code may unlock other firmware, so each earbuds model is checked again.
    for (p in uniqProducts) {
        // The upsert above has already finished, so each request's beta code list includes the new
        // code.
        checkFirmware(p)
    }
}

private fun checkFirmware(product: Product) {
    // A local LiveData starting at status 3 takes the result, and nothing else holds it.
    val callback = MutableLiveData(AuthState(3, null))
    checkFirmware(product, callback)
}

fun checkFirmware(product: Product, liveData: MutableLiveData<AuthState>) {
    CoroutineLauncher.launch {
        val service = ApiServices.firmCastService
        val request = FirmwareCheckRequest(
                product.earbudsModel,
                FirmwareMapper.betaCodeDao.getAll().map {
                    it.code
                }
        )
        val callback = FirmwareCallback(liveData, product)
        service.checkFirmware(request).enqueue(callback)
    }
}
