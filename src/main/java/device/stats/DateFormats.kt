package device.stats

import java.text.FieldPosition
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The date formats of the diagnostics uploads: when statistics and event logs were last read (kept
 * in the preferences per device and read back to honour the upload intervals), the phone's
 * time zone that each upload carries, and the dates that the database keeps.
 */
object DateFormats {
    @JvmField
    val dateFormat: SimpleDateFormat = Shared("yyyy-MM-dd'T'HH:mm:ssZ")

    /** Dates as the database keeps them (TypeConverter). */
    @JvmField
    val standard: SimpleDateFormat = Shared("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

    /** The UTC offset, e.g. +01:00. */
    @JvmField
    val TIMEZONE: SimpleDateFormat = Shared("XXX")

    /**
     * One format shared by every thread (Room's query threads, the coroutines, the main thread): a
     * SimpleDateFormat keeps its work in fields, so each use runs alone.
     */
    private class Shared(pattern: String) : SimpleDateFormat(pattern, Locale.US) {
        @Synchronized
        override fun format(date: Date, toAppendTo: StringBuffer, pos: FieldPosition): StringBuffer =
            super.format(date, toAppendTo, pos)

        @Synchronized
        override fun parse(text: String, pos: ParsePosition): Date? = super.parse(text, pos)
    }
}
