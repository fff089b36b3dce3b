package app.earbuds.setting

import androidx.databinding.j_2
import nl.cynevo.t4.device.CynevoEarbuds

/**
 * Always bound to AudioPresetToggle, and also carries the active mode and both presets' levels.
 */
class AudioPresetSettingItem(
    selectedSetting: j_2<CynevoEarbuds.ButtonFunction>,
    val activeProfile: j_2<CynevoEarbuds.AudioMode>,
    val preset1Level: j_2<CynevoEarbuds.TransparencyLevel>,
    val preset2Level: j_2<CynevoEarbuds.TransparencyLevel>
) : EarbudSettingItem(CynevoEarbuds.ButtonFunction.AudioPresetToggle, selectedSetting)
