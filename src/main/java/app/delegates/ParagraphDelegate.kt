/*
 * Renders a ParagraphDisplayItem by inflating TextItemBinding and setting the item as the
 * binding's item variable, so the layout's binding expressions drive all text display.
 */
package app.delegates

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextItemBinding
import app.display.items.ParagraphDisplayItem
import app.list.delegate.BaseDelegateAdapter
import app.list.delegate.BaseViewHolder
import app.list.delegate.DelegateItem

class ParagraphDelegate(context: Context) : BaseDelegateAdapter<ParagraphDisplayItem>(context, ParagraphDisplayItem::class) {

    override fun createViewHolder(parent: RecyclerView) =
        ParagraphViewHolder(
            TextItemBinding.inflate(inflater, parent, false)
        )

    class ParagraphViewHolder(val binding: TextItemBinding) : BaseViewHolder<DelegateItem, TextItemBinding>(binding) {
        // A DelegateItem of another type reaching this holder fails the cast with
        // ClassCastException instead of being skipped.
        override fun bind(item: DelegateItem) = (item as ParagraphDisplayItem).let { d ->
            binding.item = d
        }
    }
}
