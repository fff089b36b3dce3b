/*
 * Setting item fixed to the PlayPause function; the caller supplies only the shared selection
 * field.
 */
package app.earbuds.setting

import androidx.databinding.ObservableField
import nl.cynevo.t4.device.CynevoEarbuds

class PlayPauseSettingItem(
    selectedSetting: ObservableField<CynevoEarbuds.ButtonFunction>
) : EarbudSettingItem(CynevoEarbuds.ButtonFunction.PlayPause, selectedSetting)
