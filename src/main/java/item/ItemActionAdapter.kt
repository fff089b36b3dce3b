package item

/**
 * The listener variable of the streaming-pause row's binding: it carries the row's item, which the
 * binding reads when the row is clicked.
 */
object ItemActionAdapter {
    class ItemActionBinding(@JvmField val item: Any)
}
