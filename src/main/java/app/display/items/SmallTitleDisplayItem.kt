/*
 * List item that reports its small title text as its content.
 */
package app.display.items

import app.list.delegate.DelegateItem

data class SmallTitleDisplayItem(val titleText: String) : DelegateItem {
    override fun getContent() = titleText
}
