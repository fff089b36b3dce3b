package app.list.delegate

import androidx.recyclerview.widget.DiffUtil

/**
 * Will check if items are equals. This uses [DelegateItem] instead of requiring every item-adapter to create their own
 * nested class.
 */
internal class ItemDiffCallback : DiffUtil.ItemCallback<DelegateItem>() {
    override fun areItemsTheSame(oldItem: DelegateItem, newItem: DelegateItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: DelegateItem, newItem: DelegateItem): Boolean {
        return oldItem.key() == newItem.key()
    }
}
