package pairing

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import nl.cynevo.t4.pairing.PairableDevice

/**
 * State of the pairing search: whether earbuds are connecting or were found, whether one was
 * chosen and is being paired, and which.
 */
class PairingState {
    @JvmField val connecting = ObservableBoolean(false)
    @JvmField val earbuds = ObservableBoolean(false)
    @JvmField val isPairing = ObservableBoolean(false)
    @JvmField val hasChosenEarbud = ObservableBoolean(false)
    @JvmField val selectedEarbud = ObservableField<PairableDevice?>()
}
