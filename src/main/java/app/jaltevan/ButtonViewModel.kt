package app.jaltevan

/**
 * The switch-on step's button: the binding reports its click here.
 */
interface ButtonViewModel {
    fun onButtonClick()
}
