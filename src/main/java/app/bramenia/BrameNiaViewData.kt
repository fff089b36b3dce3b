/*
 * Holds the observable earbuds, cradle and searching flag for data binding; the device fields
 * start empty and isSearching starts false.
 */
package app.bramenia

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import nl.cynevo.t4.device.CynevoCradle
import nl.cynevo.t4.device.CynevoEarbuds
import viewdata.BaseViewData

data class BrameNiaViewData(@JvmField val earbuds: ObservableField<CynevoEarbuds> = ObservableField(), @JvmField val cradle: ObservableField<CynevoCradle> = ObservableField(), @JvmField val isSearching: ObservableBoolean = ObservableBoolean(false)) : BaseViewData()
