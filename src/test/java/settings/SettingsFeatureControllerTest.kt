/*
 * Fills the settings list adapter with one item of each kind (padding, title, settings row,
 * background line, warning) plus a second settings row. It then checks the count and the view type
 * given for each position. A view type is the index of the delegate that handles the item, so a
 * repeated kind shares its number.
 */
package settings

import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.display.items.BackgroundViewModel
import app.display.items.PaddingDisplayItem
import app.display.items.TitleDisplayItem
import app.display.items.WarningMessageDisplayItem
import app.list.delegate.DelegateItem
import app.settings.SettingsItem
import com.sennheiser.tvclear.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import styles.BackgroundStyles

/**
 * The settings list's adapter: every kind of item of the page goes to its own delegate.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFeatureControllerTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun eachItemKindGoesToItsDelegate() {
        val adapter = SettingsFeatureController(context)
        // The same row object is placed at positions 2 and 5, and both get view type 2.
        val row = SettingsItem("entry", "Hearing profile", R.drawable.ic_info, BackgroundStyles.FULL, ObservableBoolean(true), null)
        val warning = WarningMessageDisplayItem(ObservableBoolean(false), ObservableField(ColorDrawable()), ObservableField("t"), ObservableField("m"))
        // BackgroundViewModel is the line item and gets view type 3.
        adapter.setItems(arrayListOf<DelegateItem>(PaddingDisplayItem(PaddingDisplayItem.PaddingSize.Size24Dp),
            TitleDisplayItem("Settings"), row, BackgroundViewModel(), warning, row))

        assertEquals(6, adapter.itemCount)
        // Delegates in the order they were added: padding, title, settings row, line, warning.
        assertEquals(listOf(0, 1, 2, 3, 4, 2), (0 until 6).map { adapter.getItemViewType(it) })
    }
}
