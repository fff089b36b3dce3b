/*
 * Follows the bond state broadcasts for one PairableDevice and turns them into AssociationOutcome
 * values passed to bondCallback. PairableDevice.pair sets bondCallback and registers this receiver
 * with bondFilter, and the receiver unregisters itself once the bond ends as bonded or, finally,
 * as none. For a device that was bonded at the start, the first BOND_NONE is taken as the removal
 * of the old bond, and a new bond is started, so a second round of bonding broadcasts follows.
 */
package nl.cynevo.t4.pairing

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import association.AssociationOutcome
import compat.getParcelableExtraCompat
import logging.Logger2

@SuppressLint("MissingPermission")
class BondStateReceiver(private val device: PairableDevice) : BroadcastReceiver() {

    /**
     * Default bondCallback, so outcomes produced before pair sets a real callback are dropped.
     */
    object IgnoreStateCallback : (AssociationOutcome) -> Unit {
        override fun invoke(outcome: AssociationOutcome) {
            // Do nothing
        }
    }

    val bondFilter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)

    var bondCallback: (AssociationOutcome) -> Unit = IgnoreStateCallback

    /**
     * Set on the first BOND_NONE of an already bonded device, so a later BOND_NONE reports Error
     * instead of restarting again.
     */
    private var bondRestarted = false

    override fun onReceive(context: Context, intent: Intent) {
        Logger2.log("Bond update received")
        val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)
        val bondedDevice = intent.getParcelableExtraCompat(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)

        // Broadcasts for any other device, or with no device at all, end here.
        if (bondedDevice != device.bluetoothDevice) {
            Logger2.log("Device is null")
            return
        }

        // Any other value, including the -1 used when the extra is missing, is ignored.
        when (state) {
            BluetoothDevice.BOND_BONDING -> {
                Logger2.log("Bond state: bonding")
                bondCallback(AssociationOutcome.Pairing)
            }

            BluetoothDevice.BOND_BONDED -> {
                Logger2.log("Bond state: bonded")

                // Unregistering throws if the receiver is already gone; the trace is printed and
                // Paired is still reported.
                try {
                    device.context.unregisterReceiver(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                bondCallback(AssociationOutcome.Paired)
            }

            BluetoothDevice.BOND_NONE -> {
                Logger2.log("Bond state: none")

                // The device was bonded at the start, so the first BOND_NONE comes from removeBond.
                // Pairing restarts and the receiver stays registered for the new bond.
                if (device.initialBondState == BluetoothDevice.BOND_BONDED && !bondRestarted) {
                    bondRestarted = true
                    // A bond that cannot start is handled as this broadcast's second arrival: Error.
                    if (!device.bluetoothDevice.createBond()) onReceive(context, intent)
                } else {
                    try {
                        device.context.unregisterReceiver(this)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    bondCallback(AssociationOutcome.Error)
                }
            }
        }
    }
}
