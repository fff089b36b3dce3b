/*
 * Renders an IconLinkDisplayItem as a single text row whose whole text is one tappable link. The
 * view holder wraps displayText in a SpannableString, has setClickableSpan attach two resolved
 * colors and a click handler over it, then sets up the title view so taps reach that span and call
 * the item's linkClickCallback.
 */
package app.delegates

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleTextBindingBase as SingleTextBinding
import app.display.items.IconLinkDisplayItem
import app.list.delegate.BaseDelegateAdapter
import app.list.delegate.BaseViewHolder
import app.list.delegate.DelegateItem
import app.ui.extensions.setClickableSpan
import com.sennheiser.tvclear.R

class IconLinkDelegate(context: Context) : BaseDelegateAdapter<IconLinkDisplayItem>(context, IconLinkDisplayItem::class) {

    override fun createViewHolder(parent: RecyclerView) =
        IconLinkViewHolder(
                SingleTextBinding.inflate(inflater, parent, false)
        )

    class IconLinkViewHolder(val binding: SingleTextBinding) : BaseViewHolder<DelegateItem, SingleTextBinding>(binding) {
        override fun bind(item: DelegateItem) = (item as IconLinkDisplayItem).let { d ->
            binding.item = d
            val spannableString = SpannableString(d.displayText)
            // The span covers the entire displayText, so a tap anywhere on the text forwards to
            // the item's linkClickCallback.
            setClickableSpan(spannableString,
                    d.displayText,
                    ContextCompat.getColor(binding.root.context, R.color.graphite_dark),
                    ContextCompat.getColor(binding.root.context, R.color.blue)
            ) {
                d.linkClickCallback.onClick()
            }
            // Without LinkMovementMethod the TextView would not pass touches to the clickable
            // span, and the transparent highlight hides the tap background.
            binding.titleView.movementMethod = LinkMovementMethod.getInstance()
            binding.titleView.highlightColor = Color.TRANSPARENT
            binding.titleView.text = spannableString
        }
    }
}
