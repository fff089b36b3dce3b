package app.doubletap3

import androidx.databinding.ObservableField
import com.galvemex.sennheiser.tvclear.ui.doubletap.options.DoubleTapOptionsActivity
import nl.cynevo.t4.device.CynevoEarbuds
import viewdata.BaseViewData

// Keeps the current ViewMode and the currently selected settings
data class DoubleTapOptionsViewData (
    val mode: ObservableField<DoubleTapOptionsActivity.Mode> = ObservableField(),
    val selectedSetting: ObservableField<CynevoEarbuds.b_2> = ObservableField(),
    val activeTransparencyProfile: ObservableField<CynevoEarbuds.AudioMode> = ObservableField(),

    val preset1TransparencyLevel: ObservableField<CynevoEarbuds.TransparencyLevel> = ObservableField(),
    val preset2TransparencyLevel: ObservableField<CynevoEarbuds.TransparencyLevel> = ObservableField(),
) : BaseViewData()
