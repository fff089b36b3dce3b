/*
 * Delegate adapter that inflates an image item binding for each ItemModel row and wires the row's
 * delete image to a click listener carrying that item.
 */
package app.testcode

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageItemBinding
import app.list.delegate.BaseDelegateAdapter
import app.list.delegate.BaseViewHolder
import com.galvemex.sennheiser.tvclear.ui.testcode.BetaCodeActivity
import items.ItemModel
import listeners.ItemClickListener

class BetaCodeAdapter(context: BetaCodeActivity) : BaseDelegateAdapter<ItemModel>(context, ItemModel::class) {

    override fun createViewHolder(parent: RecyclerView): BaseViewHolder<ItemModel, *> {
        // Passing false leaves attaching the view to the parent to the RecyclerView.
        return BetaCodeViewHolder(ImageItemBinding.inflate(inflater, parent, false))
    }

    /**
     *	ViewHolder for [ItemModel] items.
     */
    class BetaCodeViewHolder(private val binding: ImageItemBinding) : BaseViewHolder<ItemModel, ImageItemBinding>(binding) {
        override fun bind(item: ItemModel) {
            binding.item = item
            // The listener is replaced on every bind, so a recycled holder reports the item it now
            // shows, not one it showed before.
            binding.deleteImage.setOnClickListener(ItemClickListener(9, item))
        }

        companion object {
            @JvmField
            val viewType = 0
        }

    }

}
