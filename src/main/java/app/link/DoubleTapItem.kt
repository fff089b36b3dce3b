package app.link

import app.ui.doubletap.DoubleTapSettingAdapter

/**
 * The listener variable of a double-tap setting row: it carries the row's item, whose setting a
 * click on the row selects.
 */
class DoubleTapItem(@JvmField val item: Any) : DoubleTapSettingAdapter.DoubleTapSettingListener
