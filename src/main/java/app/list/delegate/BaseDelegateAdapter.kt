/*
 * Matches list rows to a delegate by the runtime class of each item, and binds them through a
 * BaseViewHolder that subclasses create.
 */
package app.list.delegate

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.delegates2.AdapterDelegate
import kotlin.reflect.KClass

/**
 * Base adapter delegate for [DelegateItem]s of [itemClass], bound by a [BaseViewHolder].
 */
abstract class BaseDelegateAdapter<T : DelegateItem>(
    context: Context,
    private val itemClass: KClass<T>
) : AdapterDelegate<List<DelegateItem>>() {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(position: Int, items: List<DelegateItem>): Boolean {
        // Instances of subclasses of itemClass also match, so a delegate for a base type claims
        // its subtypes too.
        return itemClass.isInstance(items[position])
    }

    /**
     * Payloads are ignored and a holder that is not a BaseViewHolder is skipped; the unchecked
     * cast to T relies on isForViewType having picked this delegate.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(
        items: List<DelegateItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as? BaseViewHolder<T, *>)?.bind(items[position] as T)
    }

    override fun onCreateViewHolder(parent: RecyclerView): BaseViewHolder<T, *>? = createViewHolder(parent)

    abstract fun createViewHolder(parent: RecyclerView): BaseViewHolder<T, *>?

}
