package app.list.delegate

/**
 * An item of a delegate list. [getContent] is what the item shows; [key] is what the diff callback
 * compares to tell whether an item's contents changed (its content unless an item says otherwise).
 */
interface DelegateItem {
    fun getContent(): Any

    fun key(): Any = getContent()
}
