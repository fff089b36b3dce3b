package app.display.items

import app.list.delegate.DelegateItem

/**
 * The line between list sections (holder_delegate_line); it carries nothing but its place.
 */
class BackgroundViewModel : DelegateItem {
    override fun getContent(): Any = javaClass
}
