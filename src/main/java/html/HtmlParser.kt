package html

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Turns an html formatted string into styled text for a TextView.
 */
object HtmlParser {
    fun parse(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
