/*
 * A PointerIcon whose instances all equal one another and share the class hash code; toString
 * reports a null icon.
 */
package app.pointer

import androidx.compose.ui.input.pointer.PointerIcon

class AndroidPointerIcon : PointerIcon {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (this.javaClass != other?.javaClass) return false

        return true
    }

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = "AndroidPointerIcon(pointerIcon=null)"
}
