package app.configuration

/**
 * The place step's button: the binding reports its click here.
 */
interface ButtonState {
    fun onPrimaryButtonClick()
}
