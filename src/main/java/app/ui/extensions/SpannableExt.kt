/*
 * Makes the first occurrence of a substring in a spannable string clickable, drawing it in the
 * given color and underlining it only when an underline color is passed.
 */
package app.ui.extensions

import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

fun setClickableSpan(string: SpannableString, clickableText: String, color: Int, underlineColor: Int? = null, action: () -> Unit) {
    val start = string.indexOf(clickableText)
    val span = object : ClickableSpan() {
        override fun onClick(widget: View) {
            action()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underlineColor != null
            ds.color = color

            // The paint's underline color can only be set from API 29, so older versions draw the
            // default underline.
            if (Build.VERSION.SDK_INT >= 29 && underlineColor != null){
                ds.underlineColor = underlineColor
            }
        }
    }
    string.setSpan(span, start, start + clickableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}
