package app.modifier

/**
 * A modifier is a chain of [Element]s. Modifiers are combined with [then]; the order of the
 * elements matters.
 */
interface Modifier {
    /**
     * Accumulates a value starting with [initial] and applying [operation] to the current value
     * and each element from outside in.
     *
     * @param initial the initial value to pass to the operation.
     * @param operation the operation to be applied.
     */
    fun <R> foldIn(initial: R, operation: (R, Element) -> R): R

    /**
     * Concatenates this modifier with another.
     *
     * Returns a [Modifier] representing this modifier followed by [other] in sequence.
     *
     * @param other the other (inner) [Modifier].
     */
    infix fun then(other: Modifier): Modifier =
        if (other === Modifier) this else CombinedModifier(this, other)

    /**
     * A single element contained within a [Modifier] chain.
     */
    interface Element : Modifier

    /**
     * The companion object implementing the [Modifier] that contains no [Element]s.
     * This is the empty or starting companion instance of a modifier chain.
     * To create a [Modifier] instance with an [Element] you can start with [then].
     */
    companion object : Modifier {
        /**
         * No elements, so initial is returned unchanged and operation is never called.
         */
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R {
            return initial
        }

        /**
         * A chain started here yields other itself, so Modifier then a is just a, with no
         * CombinedModifier wrapper.
         */
        override infix fun then(other: Modifier): Modifier = other

        override fun toString() = "Modifier"
    }
}
