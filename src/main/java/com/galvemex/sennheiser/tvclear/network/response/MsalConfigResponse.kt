package com.galvemex.sennheiser.tvclear.network.response

import androidx.annotation.Keep
import qc.p_2

/**
 * Only redirectUri is mutable and nullable, so it can be replaced after construction.
 */
@Keep
data class MsalConfigResponse(
    @p_2(name = "region") val region: String,
    @p_2(name = "client_id") val clientId: String,
    @p_2(name = "redirect_uri") var redirectUri: String?,
    @p_2(name = "authorities") val authorities: List<Any>,
    @p_2(name = "scopes") val scopes: List<String>,
    @p_2(name = "endpoints") val endpoints: Map<String, Any>,
)
