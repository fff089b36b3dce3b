package com.galvemex.sennheiser.tvclear.network.response.error

import androidx.annotation.Keep
import qc.p_2

@Keep
data class ErrorResponse(
    @field:p_2(name = "error")
    val error: String,

    @field:p_2(name = "error_description")
    val description: ErrorDescription
) {
    /**
     * Only profile_inactive is mapped, so stringToErrorDescription returns null for any other
     * value.
     */
    enum class ErrorDescription(val apiValue: String) {
        ProfileInactive("profile_inactive")
    }
}
