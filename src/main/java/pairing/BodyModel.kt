package pairing

/**
 * Handler of the no-results screen's button, which goes back to the search.
 */
interface BodyModel {
    fun goBack()
}
