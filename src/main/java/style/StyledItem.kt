package style

/**
 * A row with a label on a background of [style]; a tap reports [id] to [listener].
 */
open class StyledItem(
    @JvmField val label: String,
    @JvmField val style: Int,
    @JvmField val id: Any,
    @JvmField val listener: Listener?
) {
    interface Listener {
        fun onItemClicked(id: Any)
    }
}
