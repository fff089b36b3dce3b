/*
 * Builds a MaterialCheckBox from XML-style attributes on a Material light theme. It checks that
 * both flags are read, and that the button tint for enabled and checked takes the theme's
 * colorControlActivated.
 */
package material.checkbox

import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.core.widget.CompoundButtonCompat
import com.sennheiser.tvclear.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MaterialCheckBoxTest {
    @Test
    fun readsItsAttributesAndTintsWithTheThemeColors() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.useMaterialThemeColors, "true")
            .addAttribute(R.attr.centerIfNoTextEnabled, "false")
            .build()
        // The two attributes are given opposite values, so the assertions below would fail if one
        // were read into the other's property.
        val checkBox = MaterialCheckBox(context, attrs)
        assertTrue(checkBox.useMaterialThemeColors)
        assertFalse(checkBox.centerIfNoText)

        // Set again after construction, so the tint is applied by this call as well as by the
        // attribute.
        checkBox.setUseMaterialThemeColors(true)
        val activated = TypedValue().also {
            context.theme.resolveAttribute(androidx.appcompat.R.attr.colorControlActivated, it, true)
        }.data
        val tint = CompoundButtonCompat.getButtonTintList(checkBox)!!
        val enabledChecked = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked)
        // The default of 0 is returned only when no state in the tint list matches, which would
        // fail the check.
        assertEquals(activated, tint.getColorForState(enabledChecked, 0))
    }
}
