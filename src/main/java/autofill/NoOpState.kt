/*
 * Stateless marker: all instances compare equal and share one hash code.
 */
package autofill

class NoOpState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoOpState) return false
        return true
    }

    override fun hashCode(): Int = NoOpState::class.hashCode()
}
