/*
 * A PointerIcon whose instances all equal one another and hash to zero; toString reports type 0.
 */
package app.pointer

import androidx.compose.ui.input.pointer.PointerIcon

class AndroidPointerIconType : PointerIcon {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (this.javaClass != other?.javaClass) return false

        return true
    }

    override fun hashCode(): Int = 0

    override fun toString(): String = "AndroidPointerIcon(type=0)"
}
