/*
 * Event-log upload body serialized by Moshi. The caller supplies an identifier, cradle serial and
 * a nested earbuds section, while os, OS version, device model and timezone default to values read
 * from the running Android device.
 */
package com.galvemex.sennheiser.tvclear.network.request

import android.os.Build

import androidx.annotation.Keep

import device.stats.DateFormats

import nl.cynevo.t4.device.FirmwareVersion

import java.util.Date

import nl.cynevo.t4.device.CynevoEarbuds

import com.squareup.moshi.Json

/**
 * Defaults are evaluated on each construction, so the timezone string is the current date
 * formatted by DateFormats.TIMEZONE when the object is built.
 */
@Keep
data class SendEventLogsRequest (

    @Json(name = "identifier")
    val identifier: String,

    @Json(name = "os")
    val os: String = "android",

    @Json(name = "os_version")
    val osVersion: String = Build.VERSION.RELEASE,

    @Json(name = "device_model")
    val deviceModel: String = "${Build.MANUFACTURER}/${Build.MODEL}",

    @Json(name = "timezone")
    val timezone: String = DateFormats.TIMEZONE.format(Date()),

    @Json(name = "cradle_serial")
    val cradleSerial: String,

    @Json(name = "earbuds")
    val earbuds: EarbudsRequest

) {
    /**
     * Earbud data is paired left and right, field by field: serial, firmware version and log lines
     * per side, with primary given as a CynevoEarbuds.Earbud.
     */
    @Keep
    data class EarbudsRequest (

        @Json(name = "model_id")
        val modelId: String,

        @Json(name = "primary")
        val primary: CynevoEarbuds.Earbud,

        @Json(name = "serial_left")
        val serialLeft: String,

        @Json(name = "serial_right")
        val serialRight: String,

        @Json(name = "fw_version_left")
        val fwVersionLeft: FirmwareVersion,

        @Json(name = "fw_version_right")
        val fwVersionRight: FirmwareVersion,

        @Json(name = "language")
        val language: String,

        @Json(name = "logs_left")
        val logLeft: List<String>,

        @Json(name = "logs_right")
        val logRight: List<String>

    )
}
