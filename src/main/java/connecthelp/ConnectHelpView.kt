package connecthelp

import details.Presenter

/**
 * The connection help screen: its primary button re-runs pairing from the first step it needs.
 */
interface ConnectHelpView : Presenter {
    fun openFirstRequiredStep()

    override fun onPrimaryButtonClick() = openFirstRequiredStep()
}
