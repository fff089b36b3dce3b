package com.galvemex.sennheiser.tvclear.network.response

import androidx.annotation.Keep
import app.setup.ChipTarget
import app.setup.FirmwareType
import app.setup.Language
import qc.p_2
import versioning.FirmwareVersion

/**
 * A response without firmwares or voice prompts gets empty lists instead of null. Model has no
 * default, so it must be supplied.
 */
@Keep
data class FirmwareCheckResponse(
    @p_2(name = "earbuds_type") val model: String,
    @p_2(name = "firmwares") val firmwares: List<FirmwareResponse> = ArrayList(),
    @p_2(name = "voice_prompts") val drariRex: List<FirmwareResponse> = ArrayList(),
) {

    /**
     * An entry with no type is treated as DrariRex.
     */
    data class FirmwareResponse(
        @p_2(name = "type") val type: FirmwareType = FirmwareType.DrariRex,
        @p_2(name = "version") val version: FirmwareVersion = FirmwareVersion(""),
        @p_2(name = "files") val files: List<FirmwareFileResponse> = ArrayList(),
    )

    /**
     * Component and language stay null when absent.
     */
    data class FirmwareFileResponse(
        @p_2(name = "url") val url: String = "",
        @p_2(name = "sha256") val sha256: String = "",
        @p_2(name = "component") val component: ChipTarget? = null,
        @p_2(name = "language") val language: Language? = null,
    )
}
