package toolbaritem

/**
 * Handler of the enable-Bluetooth screen's button, bound as the binding's item.
 */
interface ToolbarItem {
    fun requestEnable()
}
