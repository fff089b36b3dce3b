/*
 * Base view data holding an observable state flag that starts false.
 */
package app.screen

import androidx.databinding.ObservableBoolean
import viewdata.BaseViewData

abstract class ScreenViewModel(flags: Int = 0) : BaseViewData() {

    @JvmField val state = ObservableBoolean(false)
}
