package action

/**
 * Handler of the login-completed screen's action button.
 */
interface ActionViewModel {
    fun goNext()
}
