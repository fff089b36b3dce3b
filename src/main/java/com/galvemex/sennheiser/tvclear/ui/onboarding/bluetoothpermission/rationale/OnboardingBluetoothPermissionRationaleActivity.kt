/*
 * Shows the Bluetooth permission rationale screen and asks for BLUETOOTH_CONNECT and
 * BLUETOOTH_SCAN together through Dexter. The screen closes with RESULT_OK as soon as both are
 * granted, either when it resumes or when the request reports success. A permanent denial sends
 * the user to PermissionSettings.open, but only in a round where Dexter did not first ask for a
 * rationale.
 */
package com.galvemex.sennheiser.tvclear.ui.onboarding.bluetoothpermission.rationale

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import onboarding.bluetooth.PermissionSettings
import androidx.core.content.ContextCompat
import app.ui.base.BaseActivity
import onboarding.bluetooth.BluetoothPermissionRationaleView
import onboarding.bluetooth.OnboardingBluetoothPermissionRationaleViewModel
import onboarding.ClickRouter
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.BaseApp
import app.databinding.PrimaryButtonToolbarBinding
import nl.cynevo.t4.CynevoServices

class OnboardingBluetoothPermissionRationaleActivity :
    BaseActivity<OnboardingBluetoothPermissionRationaleViewModel, PrimaryButtonToolbarBinding>(),
    BluetoothPermissionRationaleView {

    companion object {
        const val defaultCode = 0
    }

    override val isActivePhoneCall: Boolean
        get() = true

    override val viewModelClass = OnboardingBluetoothPermissionRationaleViewModel::class.java
    override val layoutId = R.layout.activity_onboarding_bluetooth_permission_rationale
    override val screenId = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.presenter = this

        binding.toolbar.setNavigationOnClickListener(ClickRouter(1, this))
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume, including when the user comes back from the settings
        // page opened below, so granting there is enough to finish the screen without another tap.
        if (ContextCompat.checkSelfPermission(
                BaseApp.instance,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                BaseApp.instance,
                Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Both permissions go in one request, so a single report decides the outcome for the pair.
     */
    override fun requestPermissions() {
        Dexter.withContext(this)
            .withPermissions(
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN
            )
            .withListener(object : MultiplePermissionsListener {
                // Set when Dexter asks for a rationale during this request. It stops a permanent
                // denial in the same round from reaching PermissionSettings.open.
                var rationaleShown = false
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // With all granted, CynevoServices is told before the screen closes.
                    // Otherwise, a permanent denial opens settings. Any other denial clears the
                    // flag, so it does not suppress the settings route on the next tap. Example:
                    // the rationale is shown, then the user denies for good, so the flag is true
                    // and settings stays closed. On the next tap the permanent denial opens
                    // settings.
                    if (report.areAllPermissionsGranted()) {
                        CynevoServices.handleAllPermissionsGranted()
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else if (!rationaleShown && report.isAnyPermissionPermanentlyDenied) PermissionSettings.open(this@OnboardingBluetoothPermissionRationaleActivity)
                    else rationaleShown = false
                }

                override fun onPermissionRationaleShouldBeShown(
                    requests: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    rationaleShown = true
                    // Continuing the token lets the system dialog appear. Dexter holds the request
                    // until the token is continued or cancelled.
                    token.continuePermissionRequest()
                }
            }).check()
    }
}
