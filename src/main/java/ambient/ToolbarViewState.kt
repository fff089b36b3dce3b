package ambient

import androidx.databinding.ObservableField
import nl.cynevo.t4.device.CynevoEarbuds
import viewdata.BaseViewData

/**
 * State of the ambient-awareness screen: the level its slider shows (the level of Profile1, the
 * mode this screen sets).
 */
class ToolbarViewState : BaseViewData() {
    @JvmField val transparency = ObservableField<CynevoEarbuds.TransparencyLevel>()
}
