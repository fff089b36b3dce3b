package preferences

import androidx.databinding.ObservableField
import app.list.delegate.DelegateItem
import nl.cynevo.t4.device.CynevoEarbuds

/**
 * A streaming-pause row: the [preference] it offers and the [observable] that holds the chosen one
 * (shared by the rows; a click on the row stores its preference there).
 */
class PreferenceItem(
    @JvmField val preference: CynevoEarbuds.OutInEarDetectPreference,
    @JvmField val observable: ObservableField<CynevoEarbuds.OutInEarDetectPreference?>
) : DelegateItem {
    override fun getContent(): Any = preference
}
