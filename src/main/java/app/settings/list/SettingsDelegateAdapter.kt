/*
 * Renders SettingsItem rows by inflating a LinearItemBinding for each holder. On each bind it puts
 * the item into the binding and attaches a long-click listener.
 */
package app.settings.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.list.delegate.BaseDelegateAdapter
import app.list.delegate.BaseViewHolder
import app.settings.SettingsItem
import app.databinding.LinearItemBinding as HolderDelegateSettingsItemBinding

/**
 * Delegate adapter to handle [SettingsItem] items.
 */
class SettingsDelegateAdapter(context: Context) : BaseDelegateAdapter<SettingsItem>(context, (SettingsItem::class)) {

    override fun createViewHolder(parent: RecyclerView): BaseViewHolder<SettingsItem, *> {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding: HolderDelegateSettingsItemBinding = HolderDelegateSettingsItemBinding.inflate(inflater, parent, false)
        return SettingsItemViewHolder(binding)
    }

    private class SettingsItemViewHolder(
        private val binding: HolderDelegateSettingsItemBinding
    ) : BaseViewHolder<SettingsItem, HolderDelegateSettingsItemBinding>(binding) {
        override fun bind(item: SettingsItem) {
            binding.style = item
            // A new listener is made on each bind so it captures the item shown now, because
            // holders are reused across positions.
            binding.container.setOnLongClickListener(SettingsItemLongClickListener(item))
        }
    }
}
