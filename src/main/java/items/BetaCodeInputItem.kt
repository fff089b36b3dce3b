package items

import app.list.delegate.DelegateItem

/**
 * The input row at the end of the beta-code list; [onSubmit] is called with the entered code.
 */
class BetaCodeInputItem(@JvmField val onSubmit: (String) -> Unit) : DelegateItem {
    override fun getContent(): Any = BetaCodeInputItem::class
}
