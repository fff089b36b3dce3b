/*
 * Only VpLanguageDelegate is registered, so it renders the rows. submitList goes through the
 * differ, which compares the new list with the current one using ItemDiffCallback.
 */
package com.galvemex.sennheiser.tvclear.ui.drarirex.language

import app.delegates2.DelegationAdapter
import app.drarirex.language.VpLanguageDelegate
import app.list.delegate.DelegateItem
import app.list.delegate.ItemDiffCallback

/** The language list: one card per language. */
class VpLanguageAdapter(context: VpLanguageSelectionActivity) :
    DelegationAdapter<DelegateItem>(ItemDiffCallback()) {

    init {
        delegates.addDelegate(VpLanguageDelegate(context))
    }

    fun submitList(items: List<DelegateItem>) = differ.submitList(items)
}
