/*
 * Holds a scan's device list and hands the device the user picks to the onSelect action given at
 * construction.
 */
package nl.cynevo.t4.pairing

import androidx.annotation.Keep
import androidx.lifecycle.LiveData

@Keep
class PairableDeviceResult internal constructor(
    devices: LiveData<List<PairableDevice>>,
    private var onSelect: (PairableDevice) -> Unit
) {

    val devices: LiveData<List<PairableDevice>>

    init {
        this.devices = devices
    }

    fun startPairing(device: PairableDevice) {
        onSelect(device)
    }
}
