package app.model

import fg.FirmwareVersion
import nl.cynevo.t4.device.CynevoEarbuds
import java.util.Date

/**
 * Both earbuds always need a serial, firmware and button action, but cradle firmware, cradle model
 * and classic addresses may be null.
 */
data class Product(
    val leftSerial: String,
    val rightSerial: String,

    val cradleSerial: String,

    val leftEarbudsFirmware: FirmwareVersion,
    val rightEarbudsFirmware: FirmwareVersion,

    val cradleFirmware: FirmwareVersion?,

    val lastKnownLeftButtonAction: CynevoEarbuds.ButtonFunction,
    val lastKnownRightButtonAction: CynevoEarbuds.ButtonFunction,

    val leftEarbudClassicBdAddress: String?,
    val rightEarbudClassicBdAddress: String?,

    val earbudsModel: String,
    val cradleModel: String?,

    val lastConnected: Date
)
