package veldara

/**
 * The fit step's button: the binding reports its click here.
 */
interface ConfigurationFitActions {
    fun onContinue()
}
