package nl.cynevo.t4.pairing

import android.companion.AssociationRequest
import android.companion.BluetoothDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.IntentSender
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.annotation.Keep
import app.events.Listener
import association.AssociationOutcome

/**
 * Starts a search for earbuds (the phone's classic discovery) and, for the earbuds the user picks,
 * the companion device association. The system's chooser answers through [requestAssociation];
 * its result goes to handlePairingResult, which bonds the chosen device and reports to [callback].
 */
@Keep
class PairingResultLauncher(
    private val context: Context,
    private val requestAssociation: ActivityResultLauncher<IntentSenderRequest>,
    private val callback: (AssociationOutcome) -> Unit
) {

    fun launchLegacy(includeAlreadyPaired: Boolean, listener: Listener): PairableDeviceResult {
        val devices = CynevoDevicePairer.findSupportedDevices(context, includeAlreadyPaired, listener)
        return PairableDeviceResult(devices) { associate(it) }
    }

    fun isSearchingLegacy(): Boolean = CynevoDevicePairer.isSearching()

    fun cancelLegacy() = CynevoDevicePairer.stopSearching()

    /** Asks the system to associate the chosen device; the search ends first. */
    private fun associate(device: PairableDevice) {
        CynevoDevicePairer.stopSearching()
        val filter = BluetoothDeviceFilter.Builder().setAddress(device.bluetoothDevice.address).build()
        val request = AssociationRequest.Builder().addDeviceFilter(filter).setSingleDevice(true).build()
        // A phone without companion device support can't pair.
        val manager = context.getSystemService(CompanionDeviceManager::class.java) ?: return callback(AssociationOutcome.Error)
        manager.associate(request, object : CompanionDeviceManager.Callback() {
            @Deprecated("Deprecated in Java")
            override fun onDeviceFound(chooserLauncher: IntentSender) {
                requestAssociation.launch(IntentSenderRequest.Builder(chooserLauncher).build())
            }

            override fun onFailure(error: CharSequence?) {
                callback(AssociationOutcome.Error)
            }
        }, null)
    }
}
