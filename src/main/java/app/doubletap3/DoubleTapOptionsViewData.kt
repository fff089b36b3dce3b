package app.doubletap3

import androidx.databinding.ObservableField
import com.galvemex.sennheiser.tvclear.ui.doubletap.options.DoubleTapOptionsActivity
import nl.cynevo.t4.device.CynevoEarbuds
import viewdata.BaseViewData

// Keeps the current ViewMode and the currently selected settings
data class DoubleTapOptionsViewData (
    @JvmField val mode: ObservableField<DoubleTapOptionsActivity.Mode> = ObservableField(),
    @JvmField val buttonFunction: ObservableField<CynevoEarbuds.ButtonFunction> = ObservableField(),
    @JvmField val activeTransparencyProfile: ObservableField<CynevoEarbuds.AudioMode> = ObservableField(),

    @JvmField val preset1TransparencyLevel: ObservableField<CynevoEarbuds.TransparencyLevel> = ObservableField(),
    @JvmField val preset2TransparencyLevel: ObservableField<CynevoEarbuds.TransparencyLevel> = ObservableField(),
) : BaseViewData()
