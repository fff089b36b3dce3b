/*
 * Creates and binds rows for PlayPauseSettingItem entries in the double-tap options list.
 * createViewHolder inflates the extended row layout and wraps it in a DoubleTapExtendedViewHolder.
 * bind casts the delegate item and sets it on the binding in two ways: directly as model, and
 * wrapped in a DoubleTapItem as the toolbar model.
 */
package app.ui.doubletap

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextImageRowBinding
import app.link.DoubleTapItem
import app.earbuds.setting.PlayPauseSettingItem
import app.list.delegate.BaseDelegateAdapter
import app.list.delegate.BaseViewHolder
import app.list.delegate.DelegateItem
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.ui.doubletap.options.DoubleTapOptionsActivity

class DoubleTapExtendedAdapter(context: DoubleTapOptionsActivity)
	: BaseDelegateAdapter<PlayPauseSettingItem>(context, PlayPauseSettingItem::class) {

	override fun createViewHolder(parent: RecyclerView): BaseViewHolder<DelegateItem, TextImageRowBinding> {
		val binding: TextImageRowBinding = DataBindingUtil.inflate(inflater, R.layout.holder_delegate_double_tap_extended, parent, false)
		return DoubleTapExtendedViewHolder(binding)
	}

	class DoubleTapExtendedViewHolder(val binding: TextImageRowBinding) : BaseViewHolder<DelegateItem, TextImageRowBinding>(binding) {
		companion object {
			const val DEFAULT_INDEX: Int = 0
		}

		override fun bind(item: DelegateItem) {
			// This cast throws ClassCastException for any other item type, because the adapter is
			// registered only for PlayPauseSettingItem::class.
			val model = item as PlayPauseSettingItem
			binding.model = model
			binding.setToolbarModel(DoubleTapItem(model))
		}
	}

	interface DoubleTapExtendedListener {
	}
}
