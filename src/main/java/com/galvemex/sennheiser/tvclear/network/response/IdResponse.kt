package com.galvemex.sennheiser.tvclear.network.response

import androidx.annotation.Keep
import qc.p_2

@Keep
data class IdResponse(
    @p_2(name = "id") val id: String,
)
