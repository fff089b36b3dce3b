/*
 * Shows a WarningMessageDisplayItem in a row that collapses to zero height or expands to its
 * measured height as the item's visible flag changes. Each bind measures the unconstrained height,
 * detaches the callback left by the previous item, subscribes to the new item's visible flag and
 * sets the row to match its current value.
 */
package app.delegates

import android.content.Context
import android.view.View
import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTitleBinding
import app.display.items.WarningMessageDisplayItem
import app.list.delegate.BaseDelegateAdapter
import app.list.delegate.BaseViewHolder
import app.list.delegate.DelegateItem
import app.ui.extensions.animateToHeight
import app.ui.extensions.observeBoolean

class WarningMessageDelegate(context: Context) : BaseDelegateAdapter<WarningMessageDisplayItem>(context, WarningMessageDisplayItem::class) {

    override fun createViewHolder(parent: RecyclerView) =
        WarningMessageViewHolder(
            ImageTitleBinding.inflate(inflater, parent, false)
        )

    class WarningMessageViewHolder(val binding: ImageTitleBinding) : BaseViewHolder<DelegateItem, ImageTitleBinding>(binding) {
        // These fields remember the last subscription so a recycled holder can unsubscribe before
        // binding another item.
        private var observedVisible: Observable? = null
        private var visibleCallback: Observable.OnPropertyChangedCallback? = null
        override fun bind(item: DelegateItem) = (item as WarningMessageDisplayItem).let { w ->
            binding.viewModel = w
            binding.rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val targetHeight = binding.rootView.measuredHeight
            // Without this removal, an earlier item's visibility changes would keep resizing this
            // recycled row.
            visibleCallback?.let { observedVisible?.removeOnPropertyChangedCallback(it) }
            observedVisible = w.visible
            // With a measured height of 96, visible true animates to 96 and false animates to 0.
            visibleCallback = w.visible.observeBoolean { visible -> binding.rootView.animateToHeight(if (visible) targetHeight else 0) }
            binding.rootView.animateToHeight(if (w.visible.get()) targetHeight else 0, 1)
        }
    }
}
