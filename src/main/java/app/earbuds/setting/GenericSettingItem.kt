/*
 * Setting item for whichever button function the caller passes, adding nothing to the base class.
 */
package app.earbuds.setting

import androidx.databinding.ObservableField
import nl.cynevo.t4.device.CynevoEarbuds

class GenericSettingItem(
    setting: CynevoEarbuds.ButtonFunction,
    selectedSetting: ObservableField<CynevoEarbuds.ButtonFunction>
) : EarbudSettingItem(setting, selectedSetting)
