/*
 * toString prints only constants: id 0, uptime 0, zero positions and scroll delta, not down, type
 * Unknown, no enter/exit and no history.
 */
package app.pointer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId

/**
 * Pointer input event data whose values are all fixed defaults.
 */
class PointerInputEventData {

    init {
        throw NullPointerException()
    }

    override fun toString(): String =
        "PointerInputEventData(id=" + PointerId(0L).toString() + ", uptime=" + 0L +
            ", positionOnScreen=" + Offset.Zero.toString() + ", position=" + Offset.Zero.toString() +
            ", down=" + false + ", type=" + "Unknown" + ", issuesEnterExit=" + false +
            ", historical=" + null + ", scrollDelta=" + Offset.Zero.toString() + ")"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Every comparison after the type check is Offset.Zero against itself, so any two
        // instances compare equal.
        if (other !is PointerInputEventData) return false
        if (Offset.Zero != Offset.Zero) return false
        if (Offset.Zero != Offset.Zero) return false
        if (Offset.Zero != Offset.Zero) return false
        return true
    }

    override fun hashCode(): Int {
        Offset.Zero
        throw NullPointerException()
    }
}
