/*
 * Creates and binds rows for GenericSettingItem entries in the double-tap options list.
 * createViewHolder inflates the setting row layout and wraps it in a DoubleTapSettingViewHolder.
 * bind casts the delegate item and sets it on the binding in two ways: as deviceItem, and wrapped
 * in a DoubleTapItem as item.
 */
package app.ui.doubletap

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextItemBinding
import app.earbuds.setting.GenericSettingItem
import app.link.DoubleTapItem
import app.list.delegate.BaseDelegateAdapter
import app.list.delegate.BaseViewHolder
import app.list.delegate.DelegateItem
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.ui.doubletap.options.DoubleTapOptionsActivity

class DoubleTapSettingAdapter(context: DoubleTapOptionsActivity)
	: BaseDelegateAdapter<GenericSettingItem>(context, GenericSettingItem::class) {

	override fun createViewHolder(parent: RecyclerView): BaseViewHolder<DelegateItem, ImageTextItemBinding> {
		val binding: ImageTextItemBinding = DataBindingUtil.inflate(inflater, R.layout.holder_delegate_double_tap_setting, parent, false)
		return DoubleTapSettingViewHolder(binding)
	}

	class DoubleTapSettingViewHolder(val binding: ImageTextItemBinding) : BaseViewHolder<DelegateItem, ImageTextItemBinding>(binding) {
		companion object {
			const val DEFAULT_INDEX: Int = 0
		}

		override fun bind(item: DelegateItem) {
			// This cast throws ClassCastException for any other item type, because the adapter is
			// registered only for GenericSettingItem::class.
			val model = item as GenericSettingItem
			binding.deviceItem = model
			binding.setItem(DoubleTapItem(model))
		}
	}

	interface DoubleTapSettingListener {
	}
}
