/*
 * Shows the screen used while Bluetooth is off and closes it once Bluetooth is on. While the
 * activity is resumed, the shared BluetoothStateReceiver is registered with a listener that
 * finishes it with ModalOut when the adapter reports enabled. onPause clears that listener and
 * unregisters. requestEnableBluetooth opens the system enable dialog, and the dialog's result is
 * ignored because the receiver callback does the closing.
 */
package com.galvemex.sennheiser.tvclear.ui.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.base.BaseActivity
import app.bluetooth.BluetoothStateReceiver
import bluetooth.disabled.BluetoothDisabledView
import bluetooth.disabled.BluetoothDisabledViewModel
import com.sennheiser.tvclear.R
import app.databinding.ToolbarItemBaseBinding
import app.setup.TransitionAnimation

/**
 * Activity responsible for instructing app user to enable Bluetooth
 */
class BluetoothDisabledActivity : BaseActivity<BluetoothDisabledViewModel, ToolbarItemBaseBinding>(),
    BluetoothDisabledView {
    override val layoutId = R.layout.activity_bluetooth_disabled

    override val screenId: Int = 48

    override val viewModelClass = BluetoothDisabledViewModel::class.java

    /**
     * Created as a field because the Activity Result API requires registration before the activity
     * is started. The empty callback relies on the receiver rather than on the dialog's result
     * code.
     */
    private val enableBluetoothLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Handled by receiver
    }

    override fun requestEnableBluetooth() {
        enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setItem(this)
        binding.apply {
            // Marks every binding expression dirty, so the item set just above is picked up.
            invalidateAll()

            toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // The listener is swapped for a no-op before unregistering, so a callback that still
            // reaches the shared instance cannot finish this paused activity. unregisterReceiver
            // throws if the receiver is not registered, and the catch absorbs that.
            BluetoothStateReceiver.instance.stateListener = { }
            unregisterReceiver(BluetoothStateReceiver.instance)
        } catch (e: Exception) {
            // The receiver may not be registered
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so the screen reacts only while it is in the foreground, and a
        // disabled state leaves it open.
        BluetoothStateReceiver.register(this) { isEnabled ->
            if (isEnabled) {
                finishWithTransition(TransitionAnimation.ModalOut)
            }
        }
    }

    override val isActivePhoneCall = true

    companion object {
        const val NO_FLAGS = 0

        /**
         * Opened over the given screen when Bluetooth is off; it slides up and leaves with ModalOut.
         */
        fun show(activity: BaseActivity<*, *>) {
            activity.startActivityWithTransition(Intent(activity, BluetoothDisabledActivity::class.java), TransitionAnimation.ModalIn)
        }
    }
}
