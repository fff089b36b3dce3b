package app.ui.extensions

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

fun ObservableBoolean.observeBoolean(action: (Boolean) -> Unit): Observable.OnPropertyChangedCallback {
    val obs = this
    // Registered for the observable's lifetime unless the caller removes the returned callback;
    // reports the current value on every property change.
    val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            action(obs.get())
        }
    }
    obs.addOnPropertyChangedCallback(callback)
    return callback
}

fun <T> ObservableField<T>.observeField(action: (T?) -> Unit): Observable.OnPropertyChangedCallback {
    val obs = this
    val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            action(obs.get())
        }
    }
    obs.addOnPropertyChangedCallback(callback)
    return callback
}

/**
 * Starts from the inverse of the current value and follows every later change.
 */
fun ObservableBoolean.negated(): ObservableBoolean {
    val res = ObservableBoolean(!get())
    this.observeBoolean() { res.set(!it) }
    return res
}

/**
 * Sets the value and notifies observers even when the value has not changed.
 */
fun <T> ObservableField<T>.setValueNotifying(value: T) {
    // set() skips notification when the value is equal, so notifyChange forces callbacks anyway.
    if (get() == value) {
        set(value)
        notifyChange()
    } else {
        set(value)
    }
}
