/*
 * Builds the JSON body for a statistics upload, with Moshi mapping each property to a snake_case
 * key. The phone's OS, OS version, model and timezone have defaults. The earbud and cradle
 * sections are optional, and each carries its own model id, serials, firmware versions and integer
 * statistics lists.
 */
package com.galvemex.sennheiser.tvclear.network.request

import android.os.Build
import androidx.annotation.Keep
import device.stats.DateFormats
import nl.cynevo.t4.device.FirmwareVersion
import com.squareup.moshi.Json
import nl.cynevo.t4.device.CynevoEarbuds
import java.util.Date

/**
 * Defaults are evaluated when the object is constructed, so timezone reflects the clock at that
 * moment. Device model joins manufacturer and model with a slash, so a manufacturer X and model Y
 * send "X/Y".
 */
data class SendStatisticsRequest(
    @Json(name = "identifier") val identifier: String,
    @Json(name = "os") val os: String = "android",
    @Json(name = "os_version") val osVersion: String = Build.VERSION.RELEASE,
    @Json(name = "device_model") val deviceModel: String = "${Build.MANUFACTURER}/${Build.MODEL}",
    @Json(name = "timezone") val timezone: String = DateFormats.TIMEZONE.format(Date()),
    @Json(name = "earbuds") val earbuds: EarbudsRequest? = null,
    @Json(name = "cradle") val cradle: CradleRequest? = null
) {

    /**
     * Left and right serials, firmware and statistics are kept in separate fields, and primary
     * records which earbud is the primary one.
     */
    @Keep
    data class EarbudsRequest(
        @Json(name = "model_id") val modelId: String,
        @Json(name = "primary") val primary: CynevoEarbuds.Earbud,
        @Json(name = "serial_left") val serialLeft: String,
        @Json(name = "serial_right") val serialRight: String,
        @Json(name = "fw_version_left") val fwVersionLeft: FirmwareVersion,
        @Json(name = "fw_version_right") val fwVersionRight: FirmwareVersion,
        @Json(name = "language") val language: String,
        @Json(name = "statistics_left") val statisticsLeft: List<Int>,
        @Json(name = "statistics_right") val statisticsRight: List<Int>
    )

    /**
     * The cradle is a single unit, so it has one serial, one firmware version and one statistics
     * list.
     */
    @Keep
    data class CradleRequest(
        @Json(name = "model_id") val modelId: String,
        @Json(name = "serial") val serial: String,
        @Json(name = "fw_version") val fwVersion: FirmwareVersion,
        @Json(name = "statistics") val statistics: List<Int>
    )
}
