/*
 * Checks modifier chaining through a minimal element whose fold applies the operation once to
 * itself, so folding a chain shows the order in which its links are visited.
 */
package app.modifier

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class CombinedModifierTest {
    private class Named(private val name: String) : Modifier.Element {
        override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
            operation(initial, this)

        override fun toString() = name
    }

    @Test
    fun chainFoldsOuterFirstAndStartsWithoutWrapper() {
        val a = Named("a")
        val b = Named("b")
        val c = Named("c")
        // Chaining onto the empty Modifier yields the same element instance, with no wrapper
        // around it.
        assertSame(a, Modifier then a)

        val chain = Modifier then a then b then c
        assertEquals(listOf(a, b, c), chain.foldIn(emptyList<Modifier.Element>()) { acc, e -> acc + e })
        assertEquals("[a, b, c]", chain.toString())
        assertEquals(Modifier then a then b then c, chain)
    }
}
