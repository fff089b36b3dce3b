/*
 * Builds the settings rows as two groups, each led by a 24 dp padding row. The earbuds screens
 * come first and are bound to earbudsConnected; the app screens follow and are bound to a flag
 * that stays true. Each row's label comes from the private labels map, and its corner style comes
 * from its position in its group.
 */
package settings

import android.content.Context
import androidx.databinding.ObservableBoolean
import app.display.items.PaddingDisplayItem
import app.display.items.PaddingDisplayItem.PaddingSize
import app.list.delegate.DelegateItem
import app.settings.SettingsItem
import app.ui.base.ViewModelFactoryHelper
import com.sennheiser.tvclear.R
import styles.BackgroundStyles

/**
 * The settings page: the earbuds' own settings (greyed out while no earbuds are connected), then
 * the app's entries. Each entry's key is its [SettingsScreen].
 */
class SettingsViewModel : ViewModelFactoryHelper() {

    /**
     * Starts false. The fragment sets it from the connected-earbuds observation, and every earbuds
     * row holds this same instance, so one set greys out or enables them all.
     */
    val earbudsConnected = ObservableBoolean(false)

    fun items(context: Context, listener: SettingsItem.StyleListener): ArrayList<DelegateItem> {
        val items = ArrayList<DelegateItem>()
        // This flag is local to the call, so nothing outside can set it, and the app rows keep
        // their enabled state.
        val alwaysEnabled = ObservableBoolean(true)
        for ((group, enabled) in listOf(earbudsScreens to earbudsConnected, appScreens to alwaysEnabled)) {
            items.add(PaddingDisplayItem(PaddingSize.Size24Dp))
            // The six earbuds screens get TOP for index 0, MIDDLE for 1 to 4 and BOTTOM for 5; the
            // three app screens get TOP, MIDDLE and BOTTOM.
            group.forEachIndexed { index, screen ->
                items.add(SettingsItem(screen, context.getString(labels.getValue(screen)), R.drawable.ic_info,
                    BackgroundStyles.forPosition(index, group.size), enabled, listener))
            }
        }
        return items
    }

    companion object {
        val earbudsScreens = listOf(SettingsScreen.QualaTia, SettingsScreen.AmbientAwareness, SettingsScreen.CustomButton,
            SettingsScreen.DrariRex, SettingsScreen.ObbeTix, SettingsScreen.BrameNia)
        val appScreens = listOf(SettingsScreen.Account, SettingsScreen.HelpCenter, SettingsScreen.AboutThisApp)

        /**
         * getValue throws NoSuchElementException for a screen that is not in this map, so every
         * screen added to either list needs an entry here.
         */
        private val labels = mapOf(
            SettingsScreen.QualaTia to R.string.settings_entry_hearing_profile,
            SettingsScreen.AmbientAwareness to R.string.settings_entry_ambient_awareness,
            SettingsScreen.CustomButton to R.string.settings_entry_custom_button,
            SettingsScreen.DrariRex to R.string.settings_entry_voice_prompts,
            SettingsScreen.ObbeTix to R.string.settings_entry_streaming_pause,
            SettingsScreen.Account to R.string.settings_entry_account,
            SettingsScreen.BrameNia to R.string.settings_entry_find_earbuds,
            SettingsScreen.HelpCenter to R.string.settings_entry_help_center,
            SettingsScreen.AboutThisApp to R.string.settings_entry_about,
        )
    }
}
