package app.ui.extensions

import androidx.databinding.ObservableBoolean

/**
 * When the observed value becomes true, sets the target to whether all sources are set; when it becomes false, clears the target.
 */
class AllSelectedObserver(
    private val target: ObservableBoolean,
    private vararg val sources: ObservableBoolean
) : (Boolean) -> Unit {
    /**
     * True recomputes the target only while it is false; true while already true leaves it
     * unchanged.
     */
    override fun invoke(it: Boolean) {
        when {
            it && !target.get() -> target.set(sources.all { it.get() })
            !it -> target.set(false)
        }
    }
}
