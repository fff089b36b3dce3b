package app.model

import app.list.delegate.DelegateItem

/**
 * A stored beta code as a row of the beta-code list; [onDelete] is called with the code when the
 * row's delete icon is tapped.
 */
class ItemModel(@JvmField val betaCode: BetaCode, @JvmField val onDelete: (BetaCode) -> Unit) : DelegateItem {
    override fun getContent(): Any = betaCode
}
