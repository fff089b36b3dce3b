/*
 * A list adapter for the double-tap options screen that compares items with an item diff callback
 * and renders them through delegates. Its init block registers the padding, small title, setting,
 * extended and ambient awareness delegates.
 */
package app.doubletap3

import app.delegates.PaddingDelegate
import app.delegates.SmallTitleDelegate
import app.delegates2.DelegationAdapter
import app.list.delegate.DelegateItem
import app.list.delegate.ItemDiffCallback
import app.ui.doubletap.DoubleTapAmbientAwarenessAdapter
import app.ui.doubletap.DoubleTapExtendedAdapter
import app.ui.doubletap.DoubleTapSettingAdapter
import com.galvemex.sennheiser.tvclear.ui.doubletap.options.DoubleTapOptionsActivity

class DoubleTapOptionsList(
    context: DoubleTapOptionsActivity,
) :
    DelegationAdapter<DelegateItem>(ItemDiffCallback()) {

    init {

        // All five delegates are built from the same activity and added in this order.
        listOf(
                PaddingDelegate(context),
                SmallTitleDelegate(context),
                DoubleTapSettingAdapter(context),
                DoubleTapExtendedAdapter(context),
                DoubleTapAmbientAwarenessAdapter(context)
        ).forEach { delegates.addDelegate(it) }
    }
}
