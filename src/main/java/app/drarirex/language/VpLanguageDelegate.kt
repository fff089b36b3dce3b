/*
 * Supplies a RecyclerView delegate for VpLanguageItem rows. createViewHolder inflates a
 * SingleImageItemBinding and wraps it in VpLanguageViewHolder, whose bind hands the item to the
 * binding and sends clicks to the item's own onClick.
 */
package app.drarirex.language

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleImageItemBinding
import app.list.delegate.BaseDelegateAdapter
import app.list.delegate.BaseViewHolder
import app.drarirex.item.VpLanguageItem
import com.galvemex.sennheiser.tvclear.ui.drarirex.language.VpLanguageSelectionActivity

class VpLanguageDelegate(context: VpLanguageSelectionActivity) :
    BaseDelegateAdapter<VpLanguageItem>(context, VpLanguageItem::class) {

    override fun createViewHolder(parent: RecyclerView): BaseViewHolder<VpLanguageItem, SingleImageItemBinding> {
        // RecyclerView attaches item views itself, so the layout is only sized against the parent
        // here and is not added to it.
        val binding = SingleImageItemBinding.inflate(
            inflater, parent, false
        )
        return VpLanguageViewHolder(binding)
    }

    interface VpLanguageTag

    class VpLanguageViewHolder(val binding: SingleImageItemBinding) :
        BaseViewHolder<VpLanguageItem, SingleImageItemBinding>(binding) {

        override fun bind(item: VpLanguageItem) {
            binding.setItem(item)
            // A new listener is set on each bind, so a recycled row calls onClick on the item it
            // currently shows and not on an earlier one.
            binding.setClickHandler(View.OnClickListener { item.onClick() })
        }

        companion object {
            const val viewType: Int = 0
        }
    }
}
