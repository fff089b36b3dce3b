/*
 * Opens the system companion device association dialog through an activity result launcher and
 * turns its result into a pairing run. The Compose entry point and the activity entry point both
 * send the result to handlePairingResult. That function either pairs the chosen device through
 * PairableDevice or reports Canceled or Error to the caller's callback.
 */
package nl.cynevo.t4.pairing

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import association.AssociationOutcome
import compat.getParcelableExtraCompat

@Keep
@Composable
fun rememberLauncherForPairingResult(
    callback: (outcome: AssociationOutcome) -> Unit
): PairingResultLauncher {
    // The returned launcher carries the newest callback passed to this composable across
    // recompositions.
    val currentOnResult by rememberUpdatedState(callback)
    val targetContext = rememberUpdatedState(LocalContext.current)
    val resultContract = ActivityResultContracts.StartIntentSenderForResult()
    val onResult = remember(targetContext, callback) {
        { result: ActivityResult ->
            handlePairingResult(targetContext.value, result, callback)
        }
    }
    val requestAssociation = rememberLauncherForActivityResult(resultContract, onResult)
    return PairingResultLauncher(targetContext.value, requestAssociation, currentOnResult)
}

@Keep
fun ComponentActivity.registerForPairingResult(callback: (outcome: AssociationOutcome) -> Unit): PairingResultLauncher {
    val resultContract = ActivityResultContracts.StartIntentSenderForResult()
    // registerForActivityResult has to be called before the activity is started, so this belongs
    // in early setup such as onCreate.
    val requestAssociation = registerForActivityResult(resultContract) { result ->
        handlePairingResult(this, result, callback)
    }
    return PairingResultLauncher(this, requestAssociation, callback)
}

@SuppressLint("MissingPermission")
fun handlePairingResult(context: Context, result: ActivityResult, callback: (AssociationOutcome) -> Unit) {
    when (result.resultCode) {
        Activity.RESULT_OK -> {
            // The selected device comes back under the companion device manager's device extra; a
            // missing extra ends in Error.
            val device: BluetoothDevice? =
                result.data?.getParcelableExtraCompat("android.companion.extra.DEVICE", BluetoothDevice::class.java)

            device?.let {
                // A device without a name is labelled by its address.
                PairableDevice(it.name ?: it.address, context, device).pair(callback)
            } ?: run {
                callback(AssociationOutcome.Error)
            }
        }

        else -> {
            callback(AssociationOutcome.Canceled)
        }
    }
}
