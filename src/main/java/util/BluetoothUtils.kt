package util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import kotlin.math.roundToInt

/**
 * The phone's Bluetooth adapter, or null when it has none; and the linear mapping of a device
 * value between the device's range and the app's range.
 */
object BluetoothUtils {
    @JvmStatic
    fun getAdapter(context: Context): BluetoothAdapter? =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    @JvmStatic
    fun getBluetoothAdapter(context: Context): BluetoothAdapter? = getAdapter(context)

    /**
     * Maps [value] (read unsigned, or signed where [from] has negative values) from the range
     * [from] onto the range [to], linearly and rounded, clamped to [to].
     */
    @JvmStatic
    fun scale(value: Byte, from: IntRange, to: IntRange): Int {
        val span = (from.last - from.first).coerceAtLeast(1)
        val read = if (from.first < 0) value.toInt() else value.toInt() and 0xFF
        val scaled = to.first + (read - from.first) * (to.last - to.first) / span.toFloat()
        return scaled.roundToInt().coerceIn(to)
    }

    /**
     * Maps [value] from the app's range [from] onto the device's range [to]: the inverse of
     * [scale], linear and rounded, clamped to [to].
     */
    @JvmStatic
    fun toIndex(value: Int, from: IntRange, to: IntRange): Int {
        val span = (from.last - from.first).coerceAtLeast(1)
        return (to.first + (value - from.first) * (to.last - to.first) / span.toFloat()).roundToInt().coerceIn(to)
    }
}
