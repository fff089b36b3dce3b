package app.bramenia

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import nl.cynevo.t4.device.CynevoCradle
import nl.cynevo.t4.device.CynevoEarbuds
import viewdata.BaseViewData

/**
 * Both device holders start empty and playing starts false until they are set.
 */
data class BrameNiaViewData(val earbuds: ObservableField<CynevoEarbuds> = ObservableField(), val cradle: ObservableField<CynevoCradle> = ObservableField(), val playing: ObservableBoolean = ObservableBoolean(false)) : BaseViewData()
