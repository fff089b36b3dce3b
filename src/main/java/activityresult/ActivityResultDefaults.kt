/*
 * Provides a composition local that defaults to null, supplied by a singleton function, and
 * compares values structurally.
 */
package activityresult

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy

object ActivityResultDefaults {
    val DEFAULT_FACTORY = compositionLocalOf(structuralEqualityPolicy<Any?>(), NullValueSupplier)

    object NullValueSupplier : () -> Any? {
        override fun invoke(): Any? = null
    }
}
