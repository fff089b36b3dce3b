package app.keyevent

import android.view.KeyEvent

// A simple wrapper around the native [KeyEvent] object.
data class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {

    /**
     * Keeps the "KeyEvent(" prefix rather than the data class default "KeyEventWrapper(".
     */
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
