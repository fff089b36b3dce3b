package device.stats

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The date formats of the diagnostics uploads: when statistics and event logs were last read (kept
 * in the preferences per device and read back to honour the upload intervals), the phone's
 * time zone that each upload carries, and the dates that the database keeps.
 */
object DateFormats {
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

    /** Dates as the database keeps them (TypeConverter). */
    @JvmField
    val standard = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

    /** The UTC offset, e.g. +01:00. */
    @JvmField
    val TIMEZONE = SimpleDateFormat("XXX", Locale.US)
}
