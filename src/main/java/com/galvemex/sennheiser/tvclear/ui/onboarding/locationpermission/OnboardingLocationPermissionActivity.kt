/*
 * Handles the onboarding step that needs fine location to be granted and, from API 29, the GPS
 * provider to be switched on. The button starts a Dexter permission request. A grant either
 * advances the step or opens the system location settings, and a denial opens the rationale
 * screen. The screen waits for no result from either. Instead, onResume checks both conditions
 * again each time the activity comes back to the front and advances the step once both hold.
 */
package com.galvemex.sennheiser.tvclear.ui.onboarding.locationpermission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.galvemex.sennheiser.tvclear.ui.onboarding.locationpermission.rationale.OnboardingLocationPermissionRationaleActivity
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.sennheiser.tvclear.R
import databinding.LocationPermissionBinding
import onboarding.ClickRouter
import onboarding2.BaseConfigureActivity
import onboarding2.OnboardingStep
import viewmodel.EmptyViewModel

/**
 * Below Android 12 the phone finds earbuds only with fine location granted and, from Android 10,
 * the GPS provider on. The button asks for the permission (a denial opens the rationale screen)
 * and then for location to be switched on; the step is done as soon as both hold.
 */
class OnboardingLocationPermissionActivity : BaseConfigureActivity<EmptyViewModel, LocationPermissionBinding>() {

    override val layoutId = R.layout.activity_onboarding_location_permission

    override val viewModelClass = EmptyViewModel::class.java

    override fun getFlowType() = OnboardingStep.LocationPermission

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigation icon is handled by ClickRouter with code 2.
        binding.toolbar.setNavigationOnClickListener(ClickRouter(2, this))
        binding.button.setOnClickListener { requestPermission() }
    }

    /**
     * This runs on first display and again after the user returns from the location settings or
     * the rationale screen. If the permission was granted and location was turned on elsewhere,
     * the step advances without another tap.
     */
    override fun onResume() {
        super.onResume()
        if (isPermissionGranted() && isLocationOn()) {
            goNext()
        }
    }

    private fun isPermissionGranted() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Below API 29 location counts as on without any check. From API 29 only the GPS provider
     * counts, so a network-only setting keeps the step open. The !! throws if the system returns
     * no LocationManager.
     */
    private fun isLocationOn() = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
            getSystemService(LocationManager::class.java)!!.isProviderEnabled(LocationManager.GPS_PROVIDER)

    fun requestPermission() {
        Dexter.withContext(this)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    // The permission may already be granted when the button is tapped; in that
                    // case Dexter reports the grant straight away and the flow reaches this point.
                    if (isLocationOn()) {
                        goNext()
                    } else {
                        // Nothing waits for a result here. When the user comes back, onResume
                        // checks both conditions again.
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    // Every denial lands here, including one made permanent by the user, because
                    // the listener does not inspect the response.
                    startActivity(Intent(this@OnboardingLocationPermissionActivity, OnboardingLocationPermissionRationaleActivity::class.java))
                }

                override fun onPermissionRationaleShouldBeShown(request: PermissionRequest, token: PermissionToken) {
                    // The system dialog is shown at once, without an in-app explanation first. The
                    // rationale screen appears only after a denial.
                    token.continuePermissionRequest()
                }
            }).check()
    }
}
