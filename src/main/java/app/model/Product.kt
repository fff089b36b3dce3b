/*
 * Snapshot of a left and right earbud and their cradle: serials, firmware versions, button
 * functions, Bluetooth Classic addresses, models and the last connection time.
 */
package app.model

import nl.cynevo.t4.device.FirmwareVersion
import nl.cynevo.t4.device.CynevoEarbuds
import java.util.Date

/**
 * Left and right values are kept in separate fields; cradle firmware, cradle model and both
 * classic addresses may be null, while cradleSerial is declared non-null.
 */
data class Product(
    @JvmField val leftSerial: String,
    @JvmField val rightSerial: String,

    @JvmField val cradleSerial: String,

    @JvmField val leftEarbudsFirmware: FirmwareVersion,
    @JvmField val rightEarbudsFirmware: FirmwareVersion,

    @JvmField val cradleFirmware: FirmwareVersion?,

    @JvmField val lastKnownLeftButtonAction: CynevoEarbuds.ButtonFunction,
    @JvmField val lastKnownRightButtonAction: CynevoEarbuds.ButtonFunction,

    @JvmField val leftEarbudClassicBdAddress: String?,
    @JvmField val rightEarbudClassicBdAddress: String?,

    @JvmField val earbudsModel: String,
    @JvmField val cradleModel: String?,

    @JvmField val lastConnected: Date
)
