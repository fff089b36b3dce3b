/*
 * Wraps an outcome listener for bond updates: it clears pending work on its handler, forwards
 * every outcome, and on Paired also passes the device to CynevoServices.pullClassicConnection.
 */
package nl.cynevo.t4.pairing

import android.os.Handler
import association.AssociationOutcome
import nl.cynevo.t4.CynevoServices

class PairingStateCallback(
    private val handler: Handler,
    private val callback: (AssociationOutcome) -> Unit,
    private val device: PairableDevice
) : (AssociationOutcome) -> Unit {
    override fun invoke(outcome: AssociationOutcome) {
        handler.removeCallbacksAndMessages(null)
        callback.invoke(outcome)
        if (outcome == AssociationOutcome.Paired) {
            CynevoServices.pullClassicConnection(device.bluetoothDevice)
        }
    }
}
