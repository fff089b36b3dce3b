/*
 * Handles the two actions of one ambient-awareness preset row. It ties a view holder to its
 * AudioPresetSettingItem.
 */
package app.ui.doubletap

import android.content.Intent
import app.earbuds.setting.AudioPresetSettingItem
import app.ui.base.BaseActivity
import app.setup.TransitionAnimation
import app.ui.doubletap.DoubleTapAmbientAwarenessAdapter.AmbientAwarenessListener
import app.ui.doubletap.DoubleTapAmbientAwarenessAdapter.AmbientAwarenessViewHolder
import com.galvemex.sennheiser.tvclear.ui.ambientawareness.preset.AmbientAwarenessPresetsActivity

/**
 * Contains click listener logic for [AmbientAwarenessViewHolder].
 */
class AmbientAwarenessClickListener(
	private val holder: DoubleTapAmbientAwarenessAdapter.AmbientAwarenessViewHolder,
	private val item: AudioPresetSettingItem
) : AmbientAwarenessListener {
	override fun onPresetApplied() {
		// This row's container expands first. Then the item's setting becomes the selection, and
		// the ShowButtonContainerAction on selectedSetting collapses any row whose setting
		// differs.
		holder.animateButtonContainer()
		item.selectedSetting.set(item.setting)
	}

	override fun onEditPresetsClicked() {
		// Returns without doing anything when the view's context is not a BaseActivity, because
		// startActivityWithTransition is defined there.
		val activity = holder.binding.root.context as? BaseActivity<*, *> ?: return
		activity.startActivityWithTransition(Intent(activity, AmbientAwarenessPresetsActivity::class.java), TransitionAnimation.ModalIn)
	}
}
