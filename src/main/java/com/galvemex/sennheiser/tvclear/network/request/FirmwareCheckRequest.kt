/*
 * Moshi request body: a check type plus test codes, defaulting to an empty list.
 */
package com.galvemex.sennheiser.tvclear.network.request

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class FirmwareCheckRequest (

    @Json(name = "type")
    val type: String,

    @Json(name = "test_codes")
    val testCodes: List<String> = ArrayList()

)
