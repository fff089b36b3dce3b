package toolbar

/**
 * Handler of the pairing-finished screen's buttons: the primary one sets the earbuds up now, the
 * secondary one leaves that for later.
 */
interface ToolbarModel {
    fun onBack()

    fun skipConfigureEarbuds()
}
