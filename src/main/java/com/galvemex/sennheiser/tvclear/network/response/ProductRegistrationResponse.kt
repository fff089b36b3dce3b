/*
 * Maps a product registration reply, where productId and skuBundleInfo fall back to fixed defaults
 * when absent, while id, serialNumber and firmwareVersion have no defaults.
 */
package com.galvemex.sennheiser.tvclear.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ProductRegistrationResponse(
    @Json(name = "id") val id: String,
    @Json(name = "productId") val productId: String = "DP002E",
    @Json(name = "serialNumber") val serialNumber: String,
    @Json(name = "skuBundleInfo") val skuBundleInfo: String = "119-3010-0610",
    @Json(name = "firmwareVersion") val firmwareVersion: String,
)
