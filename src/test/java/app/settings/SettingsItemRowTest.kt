/*
 * Inflates the settings row layout in a themed context, binds one SettingsItem to it through the
 * generated binding, and checks the label, the container's enabled state and the click callback.
 */
package app.settings

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.ObservableBoolean
import app.databinding.StyledItemBinding2
import com.sennheiser.tvclear.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import styles.BackgroundStyles

/**
 * A settings row (holder_delegate_settings_item) shows its entry, is greyed out while its entry
 * is not available, and a tap hands the entry's key to the page.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsItemRowTest {
    /**
     * The app theme is applied so the layout's theme attributes resolve during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun rowShowsItsEntryAndATapOpensIt() {
        val binding = StyledItemBinding2(null, LayoutInflater.from(context).inflate(R.layout.holder_delegate_settings_item, null))
        val opened = ArrayList<Any>()
        // Starts false so the row is first greyed out; because it is observable, setting it later
        // updates the bound view.
        val enabled = ObservableBoolean(false)
        val item = SettingsItem("hearing", "Hearing profile", R.drawable.ic_info, BackgroundStyles.MIDDLE, enabled,
            object : SettingsItem.StyleListener {
                override fun onItemSelected(key: Any) {
                    opened.add(key)
                }
            })
        binding.setStyle(item)
        // Data binding applies changes lazily; executePendingBindings forces them before the views
        // are read.
        binding.executePendingBindings()
        assertEquals("Hearing profile", binding.itemLabel.text.toString())
        assertFalse(binding.container.isEnabled)

        enabled.set(true)
        binding.executePendingBindings()
        assertTrue(binding.container.isEnabled)
        binding.container.performClick()
        assertEquals(listOf<Any>("hearing"), opened)
    }
}
