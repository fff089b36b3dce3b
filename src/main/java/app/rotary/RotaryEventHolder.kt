/*
 * Declares a Compose modifier local through which modifiers can share a chain of rotary scroll
 * events.
 */
package app.rotary

import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.modifier.modifierLocalOf
import app.coroutines.ChainedElement

object RotaryEventHolder {
    /** Local whose default value is null. */
    val rotaryEvents: ProvidableModifierLocal<ChainedElement<RotaryScrollEvent>?> = modifierLocalOf { null }
}
