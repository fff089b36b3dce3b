package com.galvemex.sennheiser.tvclear.network.request

import android.os.Build

import androidx.annotation.Keep

import datetime.DateFormat

import firmware.FirmwareVersion

import java.util.Date

import nl.cynevo.t4.device.CynevoEarbuds

import json.JsonFieldName

/**
 * osVersion, deviceModel and timezone defaults are read from the running device when the object is
 * built, so a reused instance keeps the old values. deviceModel has the form "MANUFACTURER/MODEL".
 */
@Keep
data class SendEventLogsRequest (

    @JsonFieldName(name = "identifier")
    val identifier: String,

    @JsonFieldName(name = "os")
    val os: String = "android",

    @JsonFieldName(name = "os_version")
    val osVersion: String = Build.VERSION.RELEASE,

    @JsonFieldName(name = "device_model")
    val deviceModel: String = "${Build.MANUFACTURER}/${Build.MODEL}",

    @JsonFieldName(name = "timezone")
    val timezone: String = DateFormat.TIMEZONE.format(Date()),

    @JsonFieldName(name = "cradle_serial")
    val cradleSerial: String,

    @JsonFieldName(name = "earbuds")
    val earbuds: EarbudsRequest

) {
    /**
     * Each earbud side carries its own serial, firmware version and log lines; nothing here
     * requires the two log lists to match in length.
     */
    @Keep
    data class EarbudsRequest (

        @JsonFieldName(name = "model_id")
        val modelId: String,

        @JsonFieldName(name = "primary")
        val primary: CynevoEarbuds.Earbud,

        @JsonFieldName(name = "serial_left")
        val serialLeft: String,

        @JsonFieldName(name = "serial_right")
        val serialRight: String,

        @JsonFieldName(name = "fw_version_left")
        val fwVersionLeft: FirmwareVersion,

        @JsonFieldName(name = "fw_version_right")
        val fwVersionRight: FirmwareVersion,

        @JsonFieldName(name = "language")
        val language: String,

        @JsonFieldName(name = "logs_left")
        val logLeft: List<String>,

        @JsonFieldName(name = "logs_right")
        val logRight: List<String>

    )
}
