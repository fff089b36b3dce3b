/*
 * Joins two modifiers into one chain node, so that folding visits every element of outer before
 * any element of inner.
 */
package app.modifier

import app.modifier.Modifier.Element

/**
 * A Modifier that combines two other [Modifier]s. [foldIn] traverses first
 * [outer] and then [inner].
 */
class CombinedModifier(
    private val outer: Modifier,
    private val inner: Modifier
) : Modifier {

    /**
     * The result of folding outer becomes the starting value for inner: outer [a] and inner [b]
     * give operation(operation(initial, a), b).
     */
    override fun <R> foldIn(initial: R, operation: (R, Element) -> R) =
        inner.foldIn(outer.foldIn(initial, operation), operation)

    override fun equals(other: Any?): Boolean = other is CombinedModifier &&
            outer == other.outer && inner == other.inner

    override fun hashCode(): Int = outer.hashCode() + 31 * inner.hashCode()

    override fun toString(): String =
        "[" + foldIn("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
