package com.galvemex.sennheiser.tvclear.network.request

import android.os.Build
import androidx.annotation.Keep
import device.stats.DateFormats
import firmware.FirmwareVersion
import json.JsonFieldName
import nl.cynevo.t4.device.CynevoEarbuds
import java.util.Date

/**
 * Defaults are evaluated each time a request is built, so timezone reflects the moment of
 * construction and os_version and device_model come from the running device. Earbuds and cradle
 * default to null, so one request can carry either, both or neither.
 */
data class SendStatisticsRequest(
    @JsonFieldName(name = "identifier") val identifier: String,
    @JsonFieldName(name = "os") val os: String = "android",
    @JsonFieldName(name = "os_version") val osVersion: String = Build.VERSION.RELEASE,
    @JsonFieldName(name = "device_model") val deviceModel: String = "${Build.MANUFACTURER}/${Build.MODEL}",
    @JsonFieldName(name = "timezone") val timezone: String = DateFormats.TIMEZONE.format(Date()),
    @JsonFieldName(name = "earbuds") val earbuds: EarbudsRequest? = null,
    @JsonFieldName(name = "cradle") val cradle: CradleRequest? = null
) {

    @Keep
    data class EarbudsRequest(
        @JsonFieldName(name = "model_id") val modelId: String,
        @JsonFieldName(name = "primary") val primary: CynevoEarbuds.Earbud,
        @JsonFieldName(name = "serial_left") val serialLeft: String,
        @JsonFieldName(name = "serial_right") val serialRight: String,
        @JsonFieldName(name = "fw_version_left") val fwVersionLeft: FirmwareVersion,
        @JsonFieldName(name = "fw_version_right") val fwVersionRight: FirmwareVersion,
        @JsonFieldName(name = "language") val language: String,
        @JsonFieldName(name = "statistics_left") val statisticsLeft: List<Int>,
        @JsonFieldName(name = "statistics_right") val statisticsRight: List<Int>
    )

    /**
     * Same fields as one earbud side, with no left/right split.
     */
    @Keep
    data class CradleRequest(
        @JsonFieldName(name = "model_id") val modelId: String,
        @JsonFieldName(name = "serial") val serial: String,
        @JsonFieldName(name = "fw_version") val fwVersion: FirmwareVersion,
        @JsonFieldName(name = "statistics") val statistics: List<Int>
    )
}
