/*
 * Checks two custom views directly from their constructors, with no activity around them.
 * HtmlTextView's text setter turns markup into styled text, and SennheiserToolbar tints each
 * navigation icon it is given, not only the first one.
 */
package com.galvemex.sennheiser.tvclear.ui.common

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar
import com.sennheiser.tvclear.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommonViewsTest {
    /**
     * The app theme is applied so that the views can resolve the themed attributes they use.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun htmlTextViewRendersMarkup() {
        val view = HtmlTextView(context, null)
        // Assigning text runs it through the view's markup parsing; the tags disappear from the
        // shown string.
        view.text = "<b>Bold</b> and plain"
        assertEquals("Bold and plain", view.text.toString())
        val spans = (view.text as Spanned).getSpans(0, view.text.length, StyleSpan::class.java)
        // Exactly one StyleSpan, bold, and it starts at index 0 over "Bold".
        assertEquals(Typeface.BOLD, spans.single().style)
        assertEquals(0, (view.text as Spanned).getSpanStart(spans.single()))
    }

    @Test
    fun toolbarTintsEachNewNavigationIcon() {
        val toolbar = SennheiserToolbar(context, null)
        val first = ColorDrawable()
        toolbar.navigationIcon = first
        // The icon gets a color filter as soon as it is set.
        assertNotNull(first.colorFilter)
        val second = ColorDrawable()
        toolbar.navigationIcon = second
        assertNotNull(second.colorFilter)
        // The toolbar keeps the drawable it was given, not a copy.
        assertTrue(toolbar.navigationIcon === second)
    }
}
