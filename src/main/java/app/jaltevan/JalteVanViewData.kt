/*
 * Screen state with a single observable flag, false by default.
 */
package app.jaltevan

import androidx.databinding.ObservableBoolean
import app.screen.ScreenViewModel

data class JalteVanViewData(
        val dummy: ObservableBoolean = ObservableBoolean(false)
) : ScreenViewModel(0)
