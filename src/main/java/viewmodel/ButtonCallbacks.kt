package viewmodel

/**
 * Handler of a screen's single primary button.
 */
interface ButtonCallbacks {
    fun onClick()
}
