/*
 * Renders a SmallTitleDisplayItem through ItemBinding, assigning it as the binding's viewModel.
 * Unlike the sibling delegates, the constructor takes a DoubleTapOptionsActivity rather than any
 * Context, so this adapter can only be built from that activity.
 */
package app.delegates

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBinding
import app.display.items.SmallTitleDisplayItem
import app.list.delegate.BaseDelegateAdapter
import app.list.delegate.BaseViewHolder
import app.list.delegate.DelegateItem
import com.galvemex.sennheiser.tvclear.ui.doubletap.options.DoubleTapOptionsActivity

class SmallTitleDelegate(context: DoubleTapOptionsActivity) : BaseDelegateAdapter<SmallTitleDisplayItem>(context, SmallTitleDisplayItem::class) {

    override fun createViewHolder(parent: RecyclerView) =
        SmallTitleViewHolder(
            ItemBinding.inflate(inflater, parent, false)
        )

    class SmallTitleViewHolder(val binding: ItemBinding) : BaseViewHolder<DelegateItem, ItemBinding>(binding) {
        // Stateless bind: recycling simply swaps the viewModel variable.
        override fun bind(item: DelegateItem) = (item as SmallTitleDisplayItem).let { s ->
            binding.viewModel = s
        }
    }
}
