package app.earbuds.setting

import androidx.databinding.j_2
import nl.cynevo.t4.device.CynevoEarbuds

/**
 * The setting is fixed to PlayPause, so only the selection is supplied.
 */
class PlayPauseSettingItem(
    selectedSetting: j_2<CynevoEarbuds.ButtonFunction>
) : EarbudSettingItem(CynevoEarbuds.ButtonFunction.PlayPause, selectedSetting)
