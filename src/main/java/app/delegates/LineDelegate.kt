/*
 * Renders a BackgroundViewModel row by inflating ContentBinding and handing the item to the
 * binding through setContentState, leaving layout to the data-binding expressions.
 */
package app.delegates

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentBinding
import app.display.items.BackgroundViewModel
import app.list.delegate.BaseDelegateAdapter
import app.list.delegate.BaseViewHolder
import app.list.delegate.DelegateItem

class LineDelegate(context: Context) : BaseDelegateAdapter<BackgroundViewModel>(context, BackgroundViewModel::class) {

    override fun createViewHolder(parent: RecyclerView) =
        LineViewHolder(
            ContentBinding.inflate(inflater, parent, false)
        )

    class LineViewHolder(val binding: ContentBinding) : BaseViewHolder<DelegateItem, ContentBinding>(binding) {
        // The cast assumes only BackgroundViewModel items are routed here; any other DelegateItem
        // throws ClassCastException.
        override fun bind(item: DelegateItem) = (item as BackgroundViewModel).let { c ->
            binding.setContentState(c)
        }
    }
}
