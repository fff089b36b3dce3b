/*
 * List adapter for settings rows that diffs DelegateItem entries with ItemDiffCallback and renders
 * each entry through one of five delegates: padding, title, settings entry, line or warning
 * message. The delegates are registered once at construction, in that order.
 */
package settings

import android.content.Context
import app.delegates.LineDelegate
import app.delegates.PaddingDelegate
import app.delegates.TitleDelegate
import app.delegates.WarningMessageDelegate
import app.delegates2.DelegationAdapter
import app.list.delegate.DelegateItem
import app.list.delegate.ItemDiffCallback
import app.settings.list.SettingsDelegateAdapter

class SettingsFeatureController(context: Context) : DelegationAdapter<DelegateItem>(ItemDiffCallback()) {

    init {
        arrayOf(
            PaddingDelegate(context),
            TitleDelegate(context),
            SettingsDelegateAdapter(context),
            LineDelegate(context),
            WarningMessageDelegate(context),
        ).forEach { delegates.addDelegate(it) }
    }
}
