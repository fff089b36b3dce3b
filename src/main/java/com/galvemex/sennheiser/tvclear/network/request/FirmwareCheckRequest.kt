package com.galvemex.sennheiser.tvclear.network.request

import androidx.annotation.Keep

import json.JsonFieldName

/**
 * Kept so shrinking leaves it intact; test_codes defaults to an empty list when no codes are
 * given.
 */
@Keep
data class FirmwareCheckRequest (

    @JsonFieldName(name = "type")
    val type: String,

    @JsonFieldName(name = "test_codes")
    val testCodes: List<String> = ArrayList()

)
