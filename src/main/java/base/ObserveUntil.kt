package base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes [source] with [observer] for as long as this owner lives, after dropping this owner's
 * observers of the source observed so far ([current]); returns [source], the one now observed.
 */
fun <T> LifecycleOwner.observeUntil(current: LiveData<T>?, source: LiveData<T>, observer: Observer<T>): LiveData<T> {
    current?.removeObservers(this)
    source.observe(this, observer)
    return source
}
