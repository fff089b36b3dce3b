package app.link

import app.ui.doubletap.DoubleTapSettingAdapter
import app.ui.doubletap.DoubleTapExtendedAdapter

/**
 * The listener variable of a double-tap setting row and of the play/pause row: it carries the row's
 * item, whose setting a click on the row selects.
 */
class DoubleTapItem(@JvmField val item: Any) : DoubleTapSettingAdapter.DoubleTapSettingListener,
    DoubleTapExtendedAdapter.DoubleTapExtendedListener
