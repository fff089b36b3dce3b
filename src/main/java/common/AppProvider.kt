package common

/** Bounds for the values that the SDK's features send and keep. */
object AppProvider {
    /** [value] held within [min]..[max]. */
    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /** [value] as the app keeps it: held within [range], the range the app offers for it. */
    @JvmStatic
    fun fromIndex(value: Int, range: IntRange): Int = value.coerceIn(range)
}
