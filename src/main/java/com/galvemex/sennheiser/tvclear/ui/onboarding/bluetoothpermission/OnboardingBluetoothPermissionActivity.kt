/*
 * Onboarding step that gets the Bluetooth permissions. On resume, if BLUETOOTH_CONNECT and
 * BLUETOOTH_SCAN are both granted, it advances straight away. requestPermissions asks through
 * Dexter for those two plus READ_PHONE_STATE, and the listener picks one of three outcomes. It
 * advances when nothing but phone state was denied. It opens the app's system permission settings
 * when a permission is permanently denied and no rationale was flagged during that request.
 * Otherwise it opens the rationale screen.
 */
package com.galvemex.sennheiser.tvclear.ui.onboarding.bluetoothpermission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import onboarding.bluetooth.PermissionSettings

import bluetoothpermission.OnboardingBluetoothPermissionViewModel
import toolbars.ToolbarPresenter

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import com.sennheiser.tvclear.R

import com.galvemex.sennheiser.tvclear.ui.onboarding.bluetoothpermission.rationale.OnboardingBluetoothPermissionRationaleActivity

import androidx.core.content.ContextCompat

import app.databinding.ToolbarBinding2

import nl.cynevo.t4.CynevoServices

import onboarding2.BaseConfigureActivity
import onboarding2.OnboardingStep

import com.galvemex.sennheiser.tvclear.BaseApp

class OnboardingBluetoothPermissionActivity :
    BaseConfigureActivity<OnboardingBluetoothPermissionViewModel, ToolbarBinding2>(), ToolbarPresenter {

    companion object {
        const val ZERO = 0
    }

    override val viewModelClass = OnboardingBluetoothPermissionViewModel::class.java

    override val layoutId = R.layout.activity_onboarding_bluetooth_permission

    override fun getFlowType() = OnboardingStep.BluetoothPermission

    val isBackEnabled = true

    override val screenId = 9

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setToolbarPresenter(this)
        binding.executePendingBindings()

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Permission grants belong to the app, so checking with the application context gives the
        // same result as checking with this activity.
        val permissionResult = ContextCompat.checkSelfPermission(BaseApp.instance, Manifest.permission.BLUETOOTH_CONNECT)
        val permissionResult2 = ContextCompat.checkSelfPermission(BaseApp.instance, Manifest.permission.BLUETOOTH_SCAN)
        // READ_PHONE_STATE is not checked here, so someone who denied only phone state still moves
        // on at resume, the same as in the listener.
        if (permissionResult == PackageManager.PERMISSION_GRANTED && permissionResult2 == PackageManager.PERMISSION_GRANTED)
        {
            goNext()
        }
    }

    override fun requestPermissions() {
        Dexter.withContext(this)
            .withPermissions(
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN,
                // The call guard's CallStatePoller reads the call state, which needs it from API 31 on.
                Manifest.permission.READ_PHONE_STATE
            )
            .withListener(object: MultiplePermissionsListener {

                // Each requestPermissions call creates a new listener, so this flag covers one
                // request only; it records whether the system asked for a rationale.
                var rationaleShown = false

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>,
                    token: PermissionToken
                ) {
                    rationaleShown = true
                    // Goes straight on to the system dialog without showing an in-app explanation
                    // first.
                    token.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // The phone state alone denied still goes on: the step is the Bluetooth one.
                    if (report.deniedPermissionResponses.all { it.permissionName == Manifest.permission.READ_PHONE_STATE }) {
                        // CynevoServices is notified before the flow moves on.
                        CynevoServices.handleAllPermissionsGranted()
                        goNext()
                    } else if (!rationaleShown && report.isAnyPermissionPermanentlyDenied) {
                        PermissionSettings.open(this@OnboardingBluetoothPermissionActivity)
                    } else {
                        // The flag is cleared before the rationale screen opens.
                        rationaleShown = false

                        openPermissionRationale()
                    }
                }
            }).check()
    }

    override fun openPermissionRationale() {
        val intent = Intent(this, OnboardingBluetoothPermissionRationaleActivity::class.java)
        // When the rationale screen closes this activity resumes, and onResume checks the grants
        // again.
        startActivityForResult(intent, 4920)
    }
}
