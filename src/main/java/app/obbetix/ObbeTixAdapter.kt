/*
 * Builds a delegation list adapter that diffs items with ItemDiffCallback and renders them through
 * a title delegate and an ObbeTix delegate, both tied to the activity.
 */
package app.obbetix

import app.delegates.TitleDelegate
import app.delegates2.DelegationAdapter
import app.list.delegate.DelegateItem
import app.list.delegate.ItemDiffCallback
import app.obbetix.delegate.ObbeTixDelegate
import com.galvemex.sennheiser.tvclear.ui.obbetix.ObbeTixActivity

class ObbeTixAdapter(context: ObbeTixActivity) :
    DelegationAdapter<DelegateItem>(ItemDiffCallback()) {

    init {
        arrayListOf(
            TitleDelegate(context),
            ObbeTixDelegate(context)
        ).forEach {
            delegates.addDelegate(it)
        }
    }

}
