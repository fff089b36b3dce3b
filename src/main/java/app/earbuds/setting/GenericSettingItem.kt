package app.earbuds.setting

import androidx.databinding.j_2
import nl.cynevo.t4.device.CynevoEarbuds

/**
 * The caller chooses the setting, for functions without their own item type.
 */
class GenericSettingItem(
    setting: CynevoEarbuds.ButtonFunction,
    selectedSetting: j_2<CynevoEarbuds.ButtonFunction>
) : EarbudSettingItem(setting, selectedSetting)
