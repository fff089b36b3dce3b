/*
 * Holds the single id that Moshi reads from a JSON reply.
 */
package com.galvemex.sennheiser.tvclear.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class IdResponse(
    @Json(name = "id") val id: String,
)
