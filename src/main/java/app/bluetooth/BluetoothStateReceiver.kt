/*
 * Turns Bluetooth adapter state broadcasts into a single on/off callback. The receiver is shared:
 * it is created lazily through the factory object and registered by register. register stores the
 * caller's listener on it and then reports the adapter's current state straight away. The listener
 * therefore hears the starting state as well as later changes.
 */
package app.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class BluetoothStateReceiver() : BroadcastReceiver() {

    var stateListener: (Boolean) -> Unit = DefaultStateListener

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without the state extra reads as ERROR. ERROR and the turning-on or
        // turning-off states match no branch and are dropped.
        val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
        when(state) {
            BluetoothAdapter.STATE_OFF -> stateListener(false)
            BluetoothAdapter.STATE_ON -> stateListener(true)
        }
    }

    companion object {
        val instance: BluetoothStateReceiver by lazy(BluetoothStateReceiverFactory)

        fun register(context: Context, stateListener: (Boolean) -> Unit) {
            val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            context.registerReceiver(instance,filter)

            instance.stateListener = stateListener
            val receiver = instance
            // Report the current adapter state right away
            when(context.getSystemService(BluetoothManager::class.java)?.adapter?.state ?: BluetoothAdapter.ERROR) {
                // Without a BluetoothManager or adapter the state falls back to ERROR, so nothing
                // is reported.
                BluetoothAdapter.STATE_OFF -> receiver.stateListener(false)
                BluetoothAdapter.STATE_ON -> receiver.stateListener(true)
            }
        }

    }

    object BluetoothStateReceiverFactory : () -> BluetoothStateReceiver {
        override fun invoke() = BluetoothStateReceiver()

    }

    object DefaultStateListener : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {}
    }
}
