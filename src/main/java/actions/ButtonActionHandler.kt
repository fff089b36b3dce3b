package actions

/**
 * Handler of the pairing intro's buttons: the primary one continues, the secondary one opens help.
 */
interface ButtonActionHandler {
    fun onContinue()

    fun openHelp()
}
