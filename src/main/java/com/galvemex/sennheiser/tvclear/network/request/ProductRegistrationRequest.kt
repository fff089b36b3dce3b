/*
 * Registration body for Moshi: callers supply serial and firmware version, while product id and
 * bundle info default to fixed strings.
 */
package com.galvemex.sennheiser.tvclear.network.request

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class ProductRegistrationRequest (

    @Json(name = "productId")
    val productId: String = "DP002E",

    @Json(name = "serialNumber")
    val serialNumber: String,

    @Json(name = "skuBundleInfo")
    val skuBundleInfo: String = "119-3010-0610",

    @Json(name = "firmwareVersion")
    val firmwareVersion: String

)
