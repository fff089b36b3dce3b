/*
 * Setting item fixed to the AudioPresetToggle function. It carries observable fields for the
 * active audio mode and for the transparency level of each of two presets.
 */
package app.earbuds.setting

import androidx.databinding.ObservableField
import nl.cynevo.t4.device.CynevoEarbuds

class AudioPresetSettingItem(
    selectedSetting: ObservableField<CynevoEarbuds.ButtonFunction>,
    @JvmField val activeProfile: ObservableField<CynevoEarbuds.AudioMode>,
    @JvmField val preset1Level: ObservableField<CynevoEarbuds.TransparencyLevel>,
    @JvmField val preset2Level: ObservableField<CynevoEarbuds.TransparencyLevel>
) : EarbudSettingItem(CynevoEarbuds.ButtonFunction.AudioPresetToggle, selectedSetting)
