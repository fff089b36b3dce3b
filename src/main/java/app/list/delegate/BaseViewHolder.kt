package app.list.delegate

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * The binding's root becomes itemView; DB is covariant so any binding fits BaseViewHolder<T, *>.
 */
abstract class BaseViewHolder<in T : DelegateItem, out DB : ViewDataBinding>(b: DB) :
    RecyclerView.ViewHolder(b.root) {

    /**
     * Bind the data to the view holder. [T] is the type to bind ( typically it automatically will be a custom class that
     * implements [DelegateItem]).
     */
    abstract fun bind(item: T)
}
