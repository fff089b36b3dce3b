package jalraren

import androidx.databinding.i_2
import viewdata.ViewData

/**
 * Data class, so equality and copy() depend only on dummy, which defaults to an i_2 built from
 * false.
 */
data class QualaTiaViewData(val dummy: i_2 = i_2(false)) : ViewData()
