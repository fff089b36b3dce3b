/*
 * Renders a TitleDisplayItem row by inflating ItemBinding2 and assigning the item to the binding's
 * model variable, leaving every visual decision to the layout's binding expressions.
 */
package app.delegates

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBinding2
import app.display.items.TitleDisplayItem
import app.list.delegate.BaseDelegateAdapter
import app.list.delegate.BaseViewHolder
import app.list.delegate.DelegateItem

class TitleDelegate(context: Context) : BaseDelegateAdapter<TitleDisplayItem>(context, TitleDisplayItem::class) {

    override fun createViewHolder(parent: RecyclerView) =
        TitleViewHolder(
            ItemBinding2.inflate(inflater, parent, false)
        )

    class TitleViewHolder(val binding: ItemBinding2) : BaseViewHolder<DelegateItem, ItemBinding2>(binding) {
        // The unchecked cast throws ClassCastException if another DelegateItem type is routed to
        // this holder.
        override fun bind(item: DelegateItem) = (item as TitleDisplayItem).let { s ->
            binding.model = s
        }
    }
}
