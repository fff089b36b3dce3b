package app.settings.list

import android.view.View
import app.settings.SettingsItem

/**
 * A long press on a settings entry opens it as a tap does (only while the entry is enabled).
 */
internal class SettingsItemLongClickListener(private val item: SettingsItem) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        if (!item.enabled.get()) return false
        item.listener?.onItemSelected(item.key)
        return true
    }
}
