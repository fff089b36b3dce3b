package app.settings

import androidx.annotation.DrawableRes
import androidx.databinding.ObservableBoolean
import app.list.delegate.DelegateItem

/**
 * One entry of the settings list (holder_delegate_settings_item): its icon, label and corner
 * style ([styles.BackgroundStyles]); greyed out while [enabled] is false. A tap reports [key] to
 * [listener].
 */
class SettingsItem(
    @JvmField val key: Any,
    @JvmField val label: String,
    @JvmField @DrawableRes val iconRes: Int,
    @JvmField val backgroundStyle: Int,
    @JvmField val enabled: ObservableBoolean,
    @JvmField val listener: StyleListener?
) : DelegateItem {

    override fun getContent(): Any = label

    override fun key(): Any = key

    interface StyleListener {
        fun onItemSelected(key: Any)
    }
}
