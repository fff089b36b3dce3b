package app.doubletap2

/**
 * Listener that is called when the double tap screen should be canceled
 * or when a (standalone) double tap has been detected
 */
interface DoubleTapListener {

    fun onStandaloneDoubleTap()

    /**
     * Counterpart of onStandaloneDoubleTap for a double tap from the earbuds.
     */
    fun onEarbudsDoubleTap()

    fun onDoubleTapCancel()
}
