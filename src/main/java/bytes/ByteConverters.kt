package bytes

/**
 * Byte helpers of the SDK: hex text of characteristic values, Bluetooth addresses and
 * little-endian integers.
 */
object ByteConverters {
    /** Hex text of [bytes], two digits a byte; [flags] 6 separates the bytes with a space. */
    @JvmStatic
    fun toHexString(bytes: ByteArray?, flags: Int): String {
        if (bytes == null) return ""
        val separator = if (flags and 2 != 0) " " else ""
        return bytes.joinToString(separator) { String.format("%02X", it.toInt() and 0xFF) }
    }

    @JvmStatic
    fun format(bytes: ByteArray?, flags: Int): String = toHexString(bytes, flags)

    /** A Bluetooth address ("AA:BB:..") from its bytes in order, upper or lower case hex. */
    @JvmStatic
    fun toMacString(bytes: ByteArray, upperCase: Boolean, separator: Char): String =
        bytes.joinToString(separator.toString()) {
            String.format(if (upperCase) "%02X" else "%02x", it.toInt() and 0xFF)
        }

    /** Little-endian unsigned value of up to four bytes. */
    @JvmStatic
    fun toInt(bytes: ByteArray): Int {
        var value = 0
        for (i in bytes.indices.reversed()) {
            value = (value shl 8) or (bytes[i].toInt() and 0xFF)
        }
        return value
    }

    @JvmStatic
    fun bytesToInt(bytes: ByteArray): Int = toInt(bytes)

    /** The four bytes of [value], little-endian. */
    @JvmStatic
    fun toBytes(value: Int): ByteArray = ByteArray(4) { (value shr (8 * it)).toByte() }
}
