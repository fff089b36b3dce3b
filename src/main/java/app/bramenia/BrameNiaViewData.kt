package app.bramenia

import ag.g
import androidx.databinding.ObservableBoolean
import androidx.databinding.j_2
import nl.cynevo.t4.device.CynevoCradle
import nl.cynevo.t4.device.CynevoEarbuds

/**
 * Both device holders start empty and playing starts false until they are set.
 */
data class BrameNiaViewData(val earbuds: j_2<CynevoEarbuds> = j_2(), val cradle: j_2<CynevoCradle> = j_2(), val playing: ObservableBoolean = ObservableBoolean(false)) : g()
