package app.pointer

import androidx.compose.ui.platform.y_2

/**
 * Pointer input event data whose values are all fixed defaults.
 */
class PointerInputEventData {

    /**
     * Construction always throws, so no instance ever exists.
     */
    init {
        throw NullPointerException()
    }

    override fun toString(): String =
        "PointerInputEventData(id=" + y_2.m0(0L) + ", uptime=" + 0L +
            ", positionOnScreen=" + g0.b_2.d(0L) + ", position=" + g0.b_2.d(0L) +
            ", down=" + false + ", type=" + "Unknown" + ", issuesEnterExit=" + false +
            ", historical=" + null + ", scrollDelta=" + g0.b_2.d(0L) + ")"

    /**
     * Every field comparison uses constant zeros, so a matching type means equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerInputEventData) return false
        if (!g0.b_2.a(0L, 0L)) return false
        if (!g0.b_2.a(0L, 0L)) return false
        if (!g0.b_2.a(0L, 0L)) return false
        return true
    }

    override fun hashCode(): Int {
        g0.b_2.c
        throw NullPointerException()
    }
}
