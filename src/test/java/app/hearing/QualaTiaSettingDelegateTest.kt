/*
 * Builds two hearing-profile rows that share one ObservableField holding the selected profile,
 * starting at G0. Each row is bound through the delegate's view holder and executed once, so G0's
 * container is activated and G3's is not. Clicking G3 writes G3 into the shared field. After both
 * rows are re-executed the activation has moved to G3, which shows that every row reads the same
 * field.
 */
package app.hearing

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.ObservableField
import app.databinding.QualaTiaBinding
import com.sennheiser.tvclear.R
import display.hearing.QualaTiaSettingDisplayItem
import nl.cynevo.t4.device.CynevoEarbuds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The hearing-profile list's rows: a tap selects the row's profile (which the step then writes to
 * the earbuds), and only the selected row shows as chosen.
 */
@RunWith(RobolectricTestRunner::class)
class QualaTiaSettingDelegateTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Inflates and binds one row and ends with an execute, so the activation state is on the view
     * before the first assertion.
     */
    private fun row(item: QualaTiaSettingDisplayItem): QualaTiaBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.holder_delegate_hearing_profile_setting, null)
        val binding = QualaTiaBinding(null, view)
        QualaTiaSettingDelegate.QualaTiaSettingViewHolder(binding).bind(item)
        binding.executePendingBindings()
        return binding
    }

    @Test
    fun tappingARowSelectsItsProfile() {
        // The one field is the whole selection; a row is activated only while the field holds its
        // profile, so at most one row matches.
        val selected = ObservableField<CynevoEarbuds.QualaTia?>(CynevoEarbuds.QualaTia.G0)
        val g0 = row(QualaTiaSettingDisplayItem(CynevoEarbuds.QualaTia.G0, selected))
        val g3 = row(QualaTiaSettingDisplayItem(CynevoEarbuds.QualaTia.G3, selected))
        assertTrue(g0.container.isActivated)
        assertFalse(g3.container.isActivated)

        g3.container.performClick()
        // Both rows must be re-executed: the click changes the field, but each view only changes
        // on its own binding pass.
        g0.executePendingBindings()
        g3.executePendingBindings()

        assertEquals(CynevoEarbuds.QualaTia.G3, selected.get())
        assertTrue(g3.container.isActivated)
        assertFalse(g0.container.isActivated)
    }
}
