/*
 * Describes the firmware check reply for one earbuds model as Moshi maps its JSON, with separate
 * firmware and voice prompt lists. Each entry is a typed version whose files carry a download URL,
 * a SHA-256 hash, and an optional component and language.
 */
package com.galvemex.sennheiser.tvclear.network.response

import androidx.annotation.Keep
import app.setup.ChipTarget
import app.setup.FirmwareType
import app.setup.Language
import com.squareup.moshi.Json
import nl.cynevo.t4.device.FirmwareVersion

@Keep
data class FirmwareCheckResponse(
    @Json(name = "earbuds_type") val model: String,
    @Json(name = "firmwares") val firmwares: List<FirmwareResponse> = ArrayList(),
    @Json(name = "voice_prompts") val drariRex: List<FirmwareResponse> = ArrayList(),
) {

    /**
     * An entry with no type is treated as DrariRex.
     */
    data class FirmwareResponse(
        @Json(name = "type") val type: FirmwareType = FirmwareType.DrariRex,
        @Json(name = "version") val version: FirmwareVersion = FirmwareVersion(""),
        @Json(name = "files") val files: List<FirmwareFileResponse> = ArrayList(),
    )

    /**
     * Component and language stay null when the JSON omits them, so callers must handle files with
     * neither set, while url and sha256 default to empty strings.
     */
    data class FirmwareFileResponse(
        @Json(name = "url") val url: String = "",
        @Json(name = "sha256") val sha256: String = "",
        @Json(name = "component") val component: ChipTarget? = null,
        @Json(name = "language") val language: Language? = null,
    )
}
