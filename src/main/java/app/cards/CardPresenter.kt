package app.cards

/**
 * A card in a list: the item it shows and the listener that a click on it is reported to.
 */
interface CardPresenter {
    val item: Any?

    val listener: Listener

    interface Listener {
        fun onItemClicked(item: Any?)
    }
}
