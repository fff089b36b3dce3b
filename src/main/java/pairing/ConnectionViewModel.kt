package pairing

/**
 * Handler of the pairing search screen's secondary button ("my earbuds are not in the list").
 */
interface ConnectionViewModel {
    fun onNotInListClicked()
}
