package app.ui.doubletap

import app.ui.doubletap.DoubleTapAmbientAwarenessAdapter.AmbientAwarenessViewHolder
import app.ui.extensions.setVisibleOrGone

/**
 * Contains logic to hide a list item's [AmbientAwarenessViewHolder.binding] container.
 */
class HideButtonContainerAction(private val viewHolder: DoubleTapAmbientAwarenessAdapter.AmbientAwarenessViewHolder) : () -> Unit {
	/**
	 * Passed in after the container shrinks, so it ends gone rather than left at height 1.
	 */
	override fun invoke() {
		viewHolder.binding.container.setVisibleOrGone(false)
	}
}
