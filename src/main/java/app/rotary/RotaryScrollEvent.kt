package app.rotary

/**
 * Scroll event from a rotary input device.
 *
 * @param verticalScrollPixels   Vertical scroll delta in pixels.
 * @param horizontalScrollPixels Horizontal scroll delta in pixels.
 * @param uptimeMillis           Uptime in milliseconds when the event occurred.
 */
class RotaryScrollEvent(
    val verticalScrollPixels: Float,
    val horizontalScrollPixels: Float,
    val uptimeMillis: Long
) {
    /**
     * Two events are equal only when both deltas and the uptime all match.
     */
    override fun equals(other: Any?): Boolean =
        other is RotaryScrollEvent &&
            other.verticalScrollPixels == verticalScrollPixels &&
            other.horizontalScrollPixels == horizontalScrollPixels &&
            other.uptimeMillis == uptimeMillis

    /**
     * Combines the fields in declaration order with multiplier 31: ((31 * h(vertical)) +
     * h(horizontal)) * 31 + h(uptime).
     */
    override fun hashCode(): Int {
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        return result
    }

    override fun toString(): String =
        "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels,horizontalScrollPixels=$horizontalScrollPixels,uptimeMillis=$uptimeMillis)"
}
