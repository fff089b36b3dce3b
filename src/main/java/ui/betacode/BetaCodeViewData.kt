/*
 * View data for the beta code screen, holding one flag that starts false.
 */
package ui.betacode

import androidx.databinding.ObservableBoolean
import viewdata.BaseViewData

data class BetaCodeViewData(
  val dummy: ObservableBoolean = ObservableBoolean(false),
) : BaseViewData()
