package qualatia

import androidx.databinding.ObservableField
import app.screen.ScreenViewModel
import nl.cynevo.t4.device.CynevoEarbuds

/**
 * selectedSetting starts out null, so no profile is chosen until the user or the earbuds set one.
 */
data class ConfigurationQualaTiaViewData(val selectedSetting: ObservableField<CynevoEarbuds.QualaTia?> = ObservableField()) : ScreenViewModel()
