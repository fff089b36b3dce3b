package app.ui.doubletap

import android.view.animation.AccelerateDecelerateInterpolator
import app.earbuds.setting.AudioPresetSettingItem
import app.ui.doubletap.DoubleTapAmbientAwarenessAdapter.AmbientAwarenessViewHolder
import app.ui.extensions.animateToHeight
import nl.cynevo.t4.device.CynevoEarbuds

/**
 * Reacts to a change of the selected setting.
 *
 * If the selected setting is not this item's, this logic hides this item's
 * [AmbientAwarenessViewHolder.binding] container.
 */
class ShowButtonContainerAction(
	private val holder: DoubleTapAmbientAwarenessAdapter.AmbientAwarenessViewHolder,
	private val item: AudioPresetSettingItem
) : (@ParameterName("buttonFunction") CynevoEarbuds.ButtonFunction?) -> Unit {

	override fun invoke(buttonFunction: CynevoEarbuds.ButtonFunction?) {
		// The selected row keeps its buttons; every other observing row collapses, including ones
		// already collapsed.
		if (buttonFunction == item.setting) return
		// Shrinks to height 1 over 150 ms, then hands off to HideButtonContainerAction to mark the
		// container gone.
		holder.binding.container.animateToHeight(1, HIDE_DURATION, AccelerateDecelerateInterpolator(),
			HideButtonContainerAction(holder))
	}

	companion object {
		private const val HIDE_DURATION = 150L
	}

}
