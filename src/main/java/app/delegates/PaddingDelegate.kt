/*
 * Renders a PaddingDisplayItem row: the view holder inflates ContentBaseBinding and assigns the
 * item to the binding's content variable, so the layout's binding expressions read their values
 * from it.
 */
package app.delegates

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentBaseBinding
import app.display.items.PaddingDisplayItem
import app.list.delegate.BaseDelegateAdapter
import app.list.delegate.BaseViewHolder
import app.list.delegate.DelegateItem

class PaddingDelegate(context: Context) : BaseDelegateAdapter<PaddingDisplayItem>(context, PaddingDisplayItem::class) {

    override fun createViewHolder(parent: RecyclerView) =
        PaddingViewHolder(
            ContentBaseBinding.inflate(inflater, parent, false)
        )

    class PaddingViewHolder(val binding: ContentBaseBinding) : BaseViewHolder<DelegateItem, ContentBaseBinding>(binding) {
        // Rebinding a recycled holder just replaces content; no listeners are held, so nothing
        // needs releasing.
        override fun bind(item: DelegateItem) = (item as PaddingDisplayItem).let { p ->
            binding.content = p
        }
    }
}
