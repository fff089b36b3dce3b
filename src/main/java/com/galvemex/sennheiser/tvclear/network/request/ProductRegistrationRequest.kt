package com.galvemex.sennheiser.tvclear.network.request

import androidx.annotation.Keep

import json.JsonFieldName

/**
 * Only serialNumber and firmwareVersion must be supplied; productId and skuBundleInfo fall back to
 * fixed defaults.
 */
@Keep
data class ProductRegistrationRequest (

    @JsonFieldName(name = "productId")
    val productId: String = "DP002E",

    @JsonFieldName(name = "serialNumber")
    val serialNumber: String,

    @JsonFieldName(name = "skuBundleInfo")
    val skuBundleInfo: String = "119-3010-0610",

    @JsonFieldName(name = "firmwareVersion")
    val firmwareVersion: String

)
