/*
 * List adapter that draws its items through five delegates: title, paragraph, padding, icon link
 * and QualaTia setting. It passes an ItemDiffCallback to its base class for comparing items.
 */
package qualatia

import android.content.Context
import app.delegates.IconLinkDelegate
import app.delegates.ParagraphDelegate
import app.delegates.PaddingDelegate
import app.delegates.TitleDelegate
import app.delegates2.DelegationAdapter
import app.hearing.QualaTiaSettingDelegate
import app.list.delegate.DelegateItem
import app.list.delegate.ItemDiffCallback

class QualaTiaAdapter(context: Context) : DelegationAdapter<DelegateItem>(ItemDiffCallback()) {
    init {
        val availableDelegates = arrayListOf(
            TitleDelegate(context),
            ParagraphDelegate(context),
            PaddingDelegate(context),
            IconLinkDelegate(context),
            QualaTiaSettingDelegate(context)
        )

        // Delegates are registered once, in this fixed order, before any items are set.
        for (item in availableDelegates) {
            delegates.addDelegate(item)
        }
    }
}
