package jalraren

import androidx.databinding.ObservableBoolean
import viewdata.BaseViewData

/**
 * Data class, so equality and copy() depend only on dummy, which defaults to an ObservableBoolean built from
 * false.
 */
data class QualaTiaViewData(val dummy: ObservableBoolean = ObservableBoolean(false)) : BaseViewData()
