/*
 * Onboarding step that waits for Bluetooth to be switched on and then moves on through goNext.
 * Each resume checks the adapter: if it is already on, the step advances at once; otherwise a
 * receiver for adapter state changes is registered and advances when the state turns on. The
 * receiver is unregistered on each pause, and requestEnable asks the system to turn Bluetooth on.
 */
package com.galvemex.sennheiser.tvclear.ui.onboarding.bluetoothenable

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import util.BluetoothUtils

import bluetoothenable.OnboardingBluetoothEnableViewModel
import toolbaritem.ToolbarItem

import com.sennheiser.tvclear.R

import app.databinding.ToolbarBaseBinding

import onboarding2.BaseConfigureActivity
import onboarding2.OnboardingStep

class OnboardingBluetoothEnableActivity : BaseConfigureActivity<OnboardingBluetoothEnableViewModel, ToolbarBaseBinding>(), ToolbarItem {

    override val viewModelClass = OnboardingBluetoothEnableViewModel::class.java

    override val layoutId = R.layout.activity_onboarding_bluetooth_enable

    override fun getFlowType() = OnboardingStep.BluetoothEnable

    val isBackEnabled = true

    override val screenId = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.item = this
        binding.executePendingBindings()

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

    }

    override fun onResume() {
        super.onResume()
        val btAdapter = BluetoothUtils.getAdapter(this)

        // A null adapter, as on a device without Bluetooth, takes the receiver path and so never
        // advances on its own.
        if (btAdapter != null && btAdapter.isEnabled) {
            goNext()
        } else {
            val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            registerReceiver(stateReceiver, filter)
        }
    }

    override fun onPause() {
        super.onPause()

        try {
            // The receiver is registered only when Bluetooth was off at resume; unregistering one
            // that was never registered throws IllegalArgumentException, which is caught here.
            unregisterReceiver(stateReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("MissingPermission")
    override fun requestEnable() {
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // When the system dialog closes this activity resumes, and onResume checks the adapter
        // again.
        startActivityForResult(intent, 4919)
    }

    /**
     * A property initializer runs at construction, so the receiver exists before onResume first
     * uses it.
     */
    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra reads as ERROR, which is not STATE_ON, so such a broadcast is
            // ignored.
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
            if (state == BluetoothAdapter.STATE_ON) {
                goNext()
            }
        }
    }

}
