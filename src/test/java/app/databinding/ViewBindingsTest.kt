/*
 * Inflates three widget layouts under the app theme, wraps each in its generated binding class,
 * attaches a ViewData holder and drives it through observable fields. Each test follows the same
 * order: set the holder, call executePendingBindings so the values reach the views, then change
 * fields and execute again. Between a field change and the next execute the views keep their old
 * values, which is why the asserts come only after each execute. The edit-text test also checks
 * the reverse path: text set on the view appears in the observable with no execute call in
 * between.
 */
package app.databinding

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryIconButton
import com.galvemex.sennheiser.tvclear.ui.common.input.SennheiserEditText
import com.galvemex.sennheiser.tvclear.ui.common.media.MediaPlayerButton
import com.sennheiser.tvclear.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The views' bindings on the real data binding runtime: a layout inflated and bound the way the
 * mapper binds it, its views found by tag and id, and observable changes reaching the views (and,
 * for the edit text, the typed text reaching the observable).
 */
@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {
    /**
     * Wrapping the application in AppTheme lets theme attributes used by the layouts resolve
     * during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Inflated with no parent, so the root view stands alone and is handed straight to the binding
     * constructor.
     */
    private fun inflate(layout: Int) = LayoutInflater.from(context).inflate(layout, null)

    @Test
    fun iconButtonFollowsItsObservables() {
        val binding = IconButtonItemBinding(null, inflate(R.layout.view_button_icon_primary))
        val state = SennheiserPrimaryIconButton.ViewData()
        state.text.set("Pair")
        binding.setIconState(state)
        binding.executePendingBindings()
        assertEquals("Pair", binding.labelView.text.toString())
        assertTrue(binding.container.isEnabled)

        state.text.set("Done")
        state.enabled.set(false)
        // Changing observables after the first execute only queues the update; hasPendingBindings
        // shows it was queued rather than applied at once.
        assertTrue(binding.hasPendingBindings())
        binding.executePendingBindings()
        assertEquals("Done", binding.labelView.text.toString())
        assertFalse(binding.container.isEnabled)
        // One enabled field drives two views, the container and its icon, so both must follow it.
        assertFalse(binding.iconView.isEnabled)
    }

    @Test
    fun editTextWritesTypedTextBackAndShowsErrors() {
        val binding = PasswordFieldBinding(null, inflate(R.layout.view_edittext))
        val state = SennheiserEditText.ViewData()
        state.input.set("first")
        binding.setTextState(state)
        binding.executePendingBindings()
        assertEquals("first", binding.inputField.text.toString())

        // Typing goes from the view into state.input without any executePendingBindings call, so
        // this direction is applied at once.
        binding.inputField.setText("typed")
        assertEquals("typed", state.input.get())

        state.error.set(true)
        binding.executePendingBindings()
        // The error state shows as the leading icon tinted with a SRC_ATOP PorterDuff filter in
        // the alert red; PorterDuffColorFilter compares by color and mode, so a newly built filter
        // can be compared with the icon's.
        val red = ContextCompat.getColor(context, R.color.red_alert)
        assertEquals(PorterDuffColorFilter(red, PorterDuff.Mode.SRC_ATOP), binding.leadingIcon.colorFilter)
    }

    @Test
    fun mediaButtonShowsTimeAndHandsClicksToItsHandler() {
        val binding = PlayerItemBinding(null, inflate(R.layout.view_media_button))
        val state = MediaPlayerButton.MediaViewData()
        var clicks = 0
        binding.setStateListener(state)
        // The click handler is passed as a lambda, and each call it gets increments clicks.
        binding.setViewModel { clicks++ }
        // A duration of 125,000 shows as 2:05, i.e. 125 seconds as minutes and zero-padded
        // seconds, so the value is in milliseconds.
        state.duration.set(125_000)
        binding.executePendingBindings()
        // Before playback the time is the sound's length; once it runs, the position.
        assertEquals("2:05", binding.subtitle.text.toString())
        // Once progress is set, the label shows it instead of the duration: 7,400 ms gives 0
        // minutes and 7 seconds, "0:07".
        state.progress.set(7_400)
        binding.executePendingBindings()
        assertEquals("0:07", binding.subtitle.text.toString())

        // One performClick on the frame must reach the handler exactly once.
        binding.frame.performClick()
        assertEquals(1, clicks)
    }
}
