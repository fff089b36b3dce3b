/*
 * Checks that a ChainedElement provides its own local, with the rotary-events local as its key and
 * the element itself as its value. It takes as its parent whatever that local holds in the scope
 * it is updated with. The root, given null, has no parent; the child, given the root, links to it.
 */
package app.coroutines

import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.modifier.ModifierLocalReadScope
import app.rotary.RotaryEventHolder
import app.rotary.RotaryScrollEvent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ChainedElementTest {
    /**
     * The scope answers the rotary-events local with value, and answers any other local with its
     * default factory's result.
     */
    private fun scopeProviding(value: Any?) = object : ModifierLocalReadScope {
        @Suppress("UNCHECKED_CAST")
        override val <T> ModifierLocal<T>.current: T
            get() = (if (this === RotaryEventHolder.rotaryEvents) value else defaultFactory()) as T
    }

    @Test
    fun takesItsParentFromTheLocalItProvides() {
        val root = ChainedElement<RotaryScrollEvent>(RotaryEventHolder.rotaryEvents)
        val child = ChainedElement<RotaryScrollEvent>(RotaryEventHolder.rotaryEvents)
        assertSame(RotaryEventHolder.rotaryEvents, child.key)
        assertSame(child, child.value)

        root.onModifierLocalsUpdated(scopeProviding(null))
        child.onModifierLocalsUpdated(scopeProviding(root))

        assertNull(root.parent)
        assertSame(root, child.parent)
        assertFalse(child.hasKey(RotaryScrollEvent(1f, 0f, 5L)))
    }
}
