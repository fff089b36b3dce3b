package app.datacollection

/**
 * Handler of the data-collection screen's button, which accepts the licence.
 */
interface DataCollectionView {
    fun acceptLicense()
}
