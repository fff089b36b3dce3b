/*
 * Warning list item whose icon, title, message and visibility are observable, so views bound to
 * them update when the fields change.
 */
package app.display.items

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.list.delegate.DelegateItem

data class WarningMessageDisplayItem private constructor(val icon: ObservableField<Drawable>,
                                                         val title: ObservableField<String>,
                                                         val message: ObservableField<String>,
                                                         val visible: ObservableBoolean) : DelegateItem {
    /**
     * The public constructor takes visibility first and passes it last to the private primary
     * constructor.
     */
    constructor(visible: ObservableBoolean,
                icon: ObservableField<Drawable>,
                title: ObservableField<String>,
                message: ObservableField<String>) : this(icon, title, message, visible)

    /**
     * The content is the observable message field itself, not its current string.
     */
    override fun getContent() = message
}
