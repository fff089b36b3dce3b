package profiles

import display.hearing.QualaTiaSettingDisplayItem

/**
 * A hearing-profile row's tap: its profile becomes the selected one.
 */
class ProfileViewModel(private val item: QualaTiaSettingDisplayItem) : ProfileList.Listener {
    override fun onClick() {
        item.selectedSetting.set(item.setting)
    }
}
