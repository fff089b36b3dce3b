package app.coroutines

import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalProvider
import androidx.compose.ui.modifier.ModifierLocalReadScope
import androidx.compose.ui.modifier.ProvidableModifierLocal

/**
 * [key] is the local under which an element provides itself and finds its parent (for rotary
 * events, RotaryEventHolder.rotaryEvents).
 */
class ChainedElement<T>(override val key: ProvidableModifierLocal<ChainedElement<T>?>) :
    ModifierLocalConsumer, ModifierLocalProvider<ChainedElement<T>?> {

    override val value: ChainedElement<T>
        get() = this

    var parent: ChainedElement<T>? = null

    /**
     * Lookup never matches on this element itself; it walks up the parents and yields false at the
     * root.
     */
    fun hasKey(key: T): Boolean {
        return this.parent?.hasKey(key) ?: false
    }

    fun hasKeyInChain(key: T): Boolean {
        return this.parent?.hasKeyInChain(key)?: false

    }

    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        // Replaces any earlier parent; a null result makes this element the root.
        this.parent = with(scope) { key.current }
    }
}
