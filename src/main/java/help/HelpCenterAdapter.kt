/*
 * Shows the help centre's list by giving each item to the delegate registered for its class.
 * Padding items go to PaddingDelegate, TopicModel rows are bound through StyledItemBinding, and
 * the IconModel row through ViewModelBinding. Assigning items passes a copy of the list to the
 * adapter, which compares the old and new items with ItemDiffCallback.
 */
package help

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StyledItemBinding
import app.databinding.ViewModelBinding
import app.delegates.PaddingDelegate
import app.delegates2.DelegationAdapter
import app.list.delegate.BaseDelegateAdapter
import app.list.delegate.BaseViewHolder
import app.list.delegate.DelegateItem
import app.list.delegate.ItemDiffCallback
import helpitems.TopicModel
import icon.IconModel

/**
 * The help centre's list: paddings, topic rows and the "more help" row.
 */
class HelpCenterAdapter(context: Context) : DelegationAdapter<DelegateItem>(ItemDiffCallback()) {

    var items: List<DelegateItem> = emptyList()
        set(value) {
            field = value
            // The new ArrayList means later changes to the caller's list do not reach the list the
            // adapter holds.
            setItems(ArrayList(value))
        }

    init {
        delegates.addDelegate(PaddingDelegate(context))
        delegates.addDelegate(TopicDelegate(context))
        delegates.addDelegate(IconDelegate(context))
    }

    class TopicDelegate(context: Context) : BaseDelegateAdapter<TopicModel>(context, TopicModel::class) {
        override fun createViewHolder(parent: RecyclerView) =
            TopicViewHolder(StyledItemBinding.inflate(inflater, parent, false))
    }

    class TopicViewHolder(val binding: StyledItemBinding) : BaseViewHolder<DelegateItem, StyledItemBinding>(binding) {
        /**
         * The cast needs this holder to receive only TopicModel items; any other item type throws
         * ClassCastException.
         */
        override fun bind(item: DelegateItem) = binding.setStyle(item as TopicModel)
    }

    class IconDelegate(context: Context) : BaseDelegateAdapter<IconModel>(context, IconModel::class) {
        override fun createViewHolder(parent: RecyclerView) =
            IconViewHolder(ViewModelBinding.inflate(inflater, parent, false))
    }

    class IconViewHolder(val binding: ViewModelBinding) : BaseViewHolder<DelegateItem, ViewModelBinding>(binding) {
        /**
         * The cast needs this holder to receive only IconModel items; any other item type throws
         * ClassCastException.
         */
        override fun bind(item: DelegateItem) = binding.setState(item as IconModel)
    }
}
