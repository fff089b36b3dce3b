/*
 * Each level method hands its message to write, which returns at once while enabled is false, so
 * disabled logging neither formats nor prints.
 */
package logging

import android.util.Log

/**
 * The SDK's logger. It writes to logcat under one tag, and only while [enabled]
 * (CynevoServices.setLoggingEnabled).
 */
object Logger2 {
    @JvmField
    var enabled: Boolean = false

    @JvmField
    val instance: Logger2 = this

    @JvmStatic
    fun tag(): String = "CynevoSdk"

    /**
     * log writes at the same DEBUG priority as debug.
     */
    @JvmStatic
    fun log(format: String, vararg args: Any?) = write(Log.DEBUG, format, args)

    @JvmStatic
    fun debug(format: String, vararg args: Any?) = write(Log.DEBUG, format, args)

    @JvmStatic
    fun info(format: String, vararg args: Any?) = write(Log.INFO, format, args)

    @JvmStatic
    fun warn(format: String, vararg args: Any?) = write(Log.WARN, format, args)

    @JvmStatic
    fun error(format: String, vararg args: Any?) = write(Log.ERROR, format, args)

    private fun write(priority: Int, format: String, args: Array<out Any?>) {
        if (!enabled) return
        // A call without arguments, such as "Cradle found", skips String.format, so a literal % in
        // it is printed as is.
        val message = if (args.isEmpty()) format else String.format(format, *args)
        Log.println(priority, tag(), message)
    }
}
