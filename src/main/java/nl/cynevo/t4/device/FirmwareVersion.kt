package nl.cynevo.t4.device

/**
 * A firmware version as the devices and the web APIs write it ("1.2.10"). Versions compare part by
 * part, numerically where both parts are numbers ("1.10" > "1.9"), as text otherwise.
 */
class FirmwareVersion(private val value: String) : Comparable<FirmwareVersion> {

    private val parts: List<String> get() = value.trim().split('.')

    override fun compareTo(other: FirmwareVersion): Int {
        val mine = parts
        val theirs = other.parts
        for (i in 0 until maxOf(mine.size, theirs.size)) {
            val a = mine.getOrElse(i) { "0" }
            val b = theirs.getOrElse(i) { "0" }
            val an = a.toIntOrNull()
            val bn = b.toIntOrNull()
            val result = if (an != null && bn != null) an.compareTo(bn) else a.compareTo(b)
            if (result != 0) return result
        }
        return 0
    }

    fun asString(): String = value

    override fun toString(): String = value

    override fun equals(other: Any?): Boolean = other is FirmwareVersion && compareTo(other) == 0

    override fun hashCode(): Int = parts.dropLastWhile { it == "0" }.hashCode()
}
