/*
 * Builds and binds list rows for AudioPresetSettingItem entries on the double-tap options screen.
 * On each bind, the view holder puts the item and an AmbientAwarenessClickListener on its binding.
 * It also watches selectedSetting through ShowButtonContainerAction, so the row's button container
 * collapses when a different setting is chosen. A selected row opens its container by animating it
 * to its measured height, either when it is bound or through onPresetApplied.
 */
package app.ui.doubletap

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SettingsItemBinding
import app.earbuds.setting.AudioPresetSettingItem
import app.list.delegate.BaseDelegateAdapter
import app.list.delegate.BaseViewHolder
import app.list.delegate.DelegateItem
import app.ui.extensions.animateToHeight
import app.ui.extensions.observeField
import app.ui.extensions.setVisibleOrGone
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.ui.doubletap.options.DoubleTapOptionsActivity

class DoubleTapAmbientAwarenessAdapter(context: DoubleTapOptionsActivity)
	: BaseDelegateAdapter<AudioPresetSettingItem>(context, AudioPresetSettingItem::class) {

	override fun createViewHolder(parent: RecyclerView): BaseViewHolder<DelegateItem, SettingsItemBinding> {
		val binding: SettingsItemBinding = DataBindingUtil.inflate(inflater, R.layout.holder_delegate_double_tap_ambient_awareness, parent, false)
		return AmbientAwarenessViewHolder(binding)
	}

	class AmbientAwarenessViewHolder(val binding: SettingsItemBinding) : BaseViewHolder<DelegateItem, SettingsItemBinding>(binding) {
		/**
		 * The observable and callback from the last bind are kept, so that a recycled holder can
		 * unregister them before it observes a new item.
		 */
		private var observedSelection: Observable? = null
		private var selectionCallback: Observable.OnPropertyChangedCallback? = null

		override fun bind(item: DelegateItem) {
			val model = item as AudioPresetSettingItem

			binding.viewModel = model
			binding.setActionListener(AmbientAwarenessClickListener(this, model))
			// Registered on every bind in place of the previous bind's, so this row's container
			// collapses whenever another setting becomes selected.
			selectionCallback?.let { observedSelection?.removeOnPropertyChangedCallback(it) }
			observedSelection = model.selectedSetting
			selectionCallback = model.selectedSetting.observeField(ShowButtonContainerAction(this, model))
			// When the row being bound is already selected, its container expands over 1 ms, so it
			// shows as open right away.
			if (model.selectedSetting.get() == model.setting) {
				animateButtonContainer(1L)
			}
		}

		fun animateButtonContainer(duration: Long? = null) {
			binding.container.setVisibleOrGone(true)
			// Measuring with UNSPECIFIED specs makes measuredHeight the container's full content
			// height, which is the target height for animateToHeight. If no duration is given, 150
			// ms is used.
			binding.container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
			binding.container.animateToHeight(binding.container.measuredHeight, duration
				?: 150L, AccelerateDecelerateInterpolator())
		}
	}


	interface AmbientAwarenessListener {
		fun onPresetApplied()
		fun onEditPresetsClicked()
	}
}
