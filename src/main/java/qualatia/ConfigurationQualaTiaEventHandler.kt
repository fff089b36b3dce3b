package qualatia

/**
 * The hearing-profile step's continue button: the binding reports its click here.
 */
interface ConfigurationQualaTiaEventHandler {
    fun onContinueClick()
}
