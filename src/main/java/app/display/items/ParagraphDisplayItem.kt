/*
 * Text list item that reports its paragraph text as its content.
 */
package app.display.items

import app.list.delegate.DelegateItem

data class ParagraphDisplayItem(val text: String) : DelegateItem {
    override fun getContent() = text
}
