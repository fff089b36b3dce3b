/*
 * Describes an API error body read through Moshi, whose error_description string is matched to a
 * known ErrorDescription constant.
 */
package com.galvemex.sennheiser.tvclear.network.response.error

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ErrorResponse(
    @Json(name = "error")
    val error: String,

    @Json(name = "error_description")
    val description: ErrorDescription
) {
    enum class ErrorDescription(val apiValue: String) {
        ProfileInactive("profile_inactive")
    }
}
