/*
 * List item that pairs display text with an icon and a click callback, and reports the text as its
 * content.
 */
package app.display.items

import app.list.delegate.DelegateItem
import com.sennheiser.tvclear.R

data class IconLinkDisplayItem private constructor(
        val iconRes: Int,
        val displayText: String,
        val linkClickCallback: LinkClickCallback
) : DelegateItem {
    /**
     * The public constructor always uses the info icon, because the full constructor is private.
     */
    constructor(displayText: String, linkClickCallback: LinkClickCallback) : this(R.drawable.ic_info, displayText, linkClickCallback)

    override fun getContent() = displayText

    interface LinkClickCallback {
        fun onClick()
    }
}
