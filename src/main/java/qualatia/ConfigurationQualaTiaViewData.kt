package qualatia

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.ui.extensions.negated
import app.screen.ScreenViewModel
import nl.cynevo.t4.device.CynevoEarbuds

/**
 * selectedSetting starts out null, so no profile is chosen until the user or the earbuds set one.
 */
data class ConfigurationQualaTiaViewData(val selectedSetting: ObservableField<CynevoEarbuds.QualaTia?> = ObservableField()) : ScreenViewModel() {
    /** A new setup is the wizard's step, not the screen shown on its own (state). */
    val isNewSetup: ObservableBoolean = state.negated()
}
