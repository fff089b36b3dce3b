package com.galvemex.sennheiser.tvclear.network.response

import androidx.annotation.Keep
import qc.p_2

/**
 * Only productId and skuBundleInfo have fixed defaults. The other fields must always be given.
 */
@Keep
data class ProductRegistrationResponse(
    @p_2(name = "id") val id: String,
    @p_2(name = "productId") val productId: String = "DP002E",
    @p_2(name = "serialNumber") val serialNumber: String,
    @p_2(name = "skuBundleInfo") val skuBundleInfo: String = "119-3010-0610",
    @p_2(name = "firmwareVersion") val firmwareVersion: String,
)
