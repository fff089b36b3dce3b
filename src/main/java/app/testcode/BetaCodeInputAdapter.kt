/*
 * Delegate adapter for the beta code input row: each bind reattaches a text watcher that toggles
 * the button by code length, and button clicks go to a listener given the item and this holder.
 */
package app.testcode

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PrimaryButtonTextBinding
import app.list.delegate.BaseDelegateAdapter
import app.list.delegate.BaseViewHolder
import app.ui.extensions.TextChangeNotifier
import com.galvemex.sennheiser.tvclear.ui.testcode.BetaCodeActivity
import items.BetaCodeInputItem
import onboarding.TextForwarder

class BetaCodeInputAdapter(context: BetaCodeActivity) : BaseDelegateAdapter<BetaCodeInputItem>(context, BetaCodeInputItem::class) {

    override fun createViewHolder(parent: RecyclerView): BaseViewHolder<BetaCodeInputItem, *> {
        return BetaCodeInputViewHolder(PrimaryButtonTextBinding.inflate(inflater, parent, false))
    }

    /**
     *	ViewHolder for [BetaCodeInputItem] items.
     */
    class BetaCodeInputViewHolder(private val binding: PrimaryButtonTextBinding) : BaseViewHolder<BetaCodeInputItem, PrimaryButtonTextBinding>(binding) {
        val inputField get() = binding.text.binding.inputField
        /**
         * Kept across binds so the previous watcher can be removed first; without that, a recycled
         * holder would stack one more watcher on the same field with every bind.
         */
        private var textNotifier: TextChangeNotifier? = null

        override fun bind(item: BetaCodeInputItem) {
            binding.refresh()
            // The button is only enabled for an 8 character code
            textNotifier?.let { binding.text.binding.inputField.removeTextChangedListener(it) }
            // Example: typing ABCD1234 gives length 8 and enables the button; deleting one
            // character gives length 7 and disables it again.
            textNotifier = TextChangeNotifier(binding.text.binding.inputField, TextForwarder { string ->
                binding.button.isEnabled = string.length == 8
            })
            binding.text.binding.inputField.addTextChangedListener(textNotifier)

            binding.button.setOnClickListener(BetaCodeInputClickListener(item, this))
        }
    }
}
