package app.property

import kotlin.reflect.KProperty

/**
 * A property delegate: reads return the stored value, and writes call beforeChange first.
 */
abstract class WatchedProperty<V>(initialValue: V) {
    private var value = initialValue

    operator fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: V) {
        // Runs before the store, even when the new value equals the old one, so an override still
        // reads the old value.
        beforeChange(property)
        value = newValue
    }

    /**
     *  beforeChange Callback invoked before the new value is stored.
     *
     *  @param property - KProperty for our changed property.
     */
    open fun beforeChange(property: KProperty<*>) {
    }
}
