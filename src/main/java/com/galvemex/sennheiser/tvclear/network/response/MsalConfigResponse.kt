/*
 * Carries MSAL client settings from JSON, keeping authorities and endpoint values untyped as Any,
 * while redirectUri is nullable and can be reassigned after parsing.
 */
package com.galvemex.sennheiser.tvclear.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class MsalConfigResponse(
    @Json(name = "region") val region: String,
    @Json(name = "client_id") val clientId: String,
    @Json(name = "redirect_uri") var redirectUri: String?,
    @Json(name = "authorities") val authorities: List<Any>,
    @Json(name = "scopes") val scopes: List<String>,
    @Json(name = "endpoints") val endpoints: Map<String, Any>,
)
