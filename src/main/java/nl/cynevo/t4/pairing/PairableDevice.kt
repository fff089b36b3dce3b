/*
 * Wraps one found Bluetooth device and bonds with it, reporting outcomes through its
 * BondStateReceiver. pair registers the receiver first. An already bonded device has its bond
 * removed, so the receiver can start a new bond on the BOND_NONE that follows. Any other device
 * starts bonding directly.
 */
package nl.cynevo.t4.pairing

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import association.AssociationOutcome
import logging.Logger2

@SuppressLint("MissingPermission")
@Keep
class PairableDevice(
    @JvmField val deviceName: String,
    internal val context: Context,
    internal val bluetoothDevice: BluetoothDevice
) {

    private val bondStateReceiver = BondStateReceiver(this)

    /**
     * Read when the object is built, so BondStateReceiver can tell the removal of an old bond from
     * a failed new one.
     */
    internal var initialBondState: Int = bluetoothDevice.bondState

    internal fun pair(callback: (AssociationOutcome) -> Unit) {
        Logger2.log("Start pairing to ${bluetoothDevice.name} (${bluetoothDevice.address})")

        val mainHandler = Handler(Looper.getMainLooper())

        bondStateReceiver.bondCallback = PairingStateCallback(mainHandler, callback, this)

        // Registered before bonding starts, so no state broadcast is missed.
        context.registerReceiver(bondStateReceiver, bondStateReceiver.bondFilter)

        if (bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED) {
            Logger2.log("Removing bond with already paired device")
            // removeBond is not public API, so it is called through reflection
            try {
                val m = bluetoothDevice.javaClass.getMethod("removeBond")
                m.invoke(bluetoothDevice)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            if (!bluetoothDevice.createBond()) {
                context.unregisterReceiver(bondStateReceiver)
                callback(AssociationOutcome.Error)
            }
        }
    }
}
