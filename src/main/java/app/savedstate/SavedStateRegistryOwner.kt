package app.savedstate

import androidx.lifecycle.LifecycleOwner

/**
 * A [LifecycleOwner] that also owns a [SavedStateRegistry].
 */
interface SavedStateRegistryOwner : LifecycleOwner {
    val savedStateRegistry: SavedStateRegistry
}
