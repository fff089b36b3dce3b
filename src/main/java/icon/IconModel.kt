package icon

import app.list.delegate.DelegateItem

/**
 * The "more help" row of the help centre: a tap on its icon button goes to [clickListener].
 */
class IconModel(listener: IconClickListener? = null) : DelegateItem {
    @JvmField
    val clickListener: IconClickListener? = listener

    override fun getContent(): Any = IconModel::class

    interface IconClickListener {
        fun openHelpWebsite()
    }
}
