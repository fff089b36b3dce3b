/*
 * Creates an ImageTextBinding row for each preference and binds the PreferenceItem twice: as the
 * row's view model, and wrapped in ItemActionAdapter.ItemActionBinding as the row's listener.
 */
package app.obbetix.delegate

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextBinding
import app.list.delegate.BaseDelegateAdapter
import app.list.delegate.BaseViewHolder
import app.list.delegate.DelegateItem
import item.ItemActionAdapter
import preferences.PreferenceItem

/** The streaming-pause rows: one selectable card for each preference. */
class ObbeTixDelegate(context: Context) : BaseDelegateAdapter<PreferenceItem>(context, PreferenceItem::class) {

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun createViewHolder(parent: RecyclerView) =
        PreferenceViewHolder(
            ImageTextBinding.inflate(inflater, parent, false)
        )

    class PreferenceViewHolder(val binding: ImageTextBinding) : BaseViewHolder<DelegateItem, ImageTextBinding>(binding) {
        // The cast throws ClassCastException if any item other than a PreferenceItem reaches this
        // holder.
        override fun bind(item: DelegateItem) = (item as PreferenceItem).let { p ->
            binding.setViewModel(p)
            binding.setListener(ItemActionAdapter.ItemActionBinding(p))
        }
    }
}
