package app.rotary

import app.coroutines.ChainedElement
import locals.OtaHashChecker
import modifiers.ProvidableLocal

/**
 * Holds the rotary-events local; when nothing is provided it yields null.
 */
object RotaryEventHolder {
    /** Local whose default value is null. */
    val rotaryEvents: ProvidableLocal<ChainedElement<RotaryScrollEvent>?> = OtaHashChecker.localOf { null }
}
