/*
 * Explains why location is needed and offers a retry. The layout's button calls onClick through
 * the item bound in onCreate. Dexter then asks for fine location, and a grant sets RESULT_OK and
 * finishes the screen. Because onResume checks the permission again, a grant made outside the
 * dialog, for example in the system's app settings, closes the screen as soon as the user returns.
 */
package com.galvemex.sennheiser.tvclear.ui.onboarding.locationpermission.rationale

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.databinding.ButtonToolbarBinding
import app.ui.base.BaseActivity
import app.ui.listeners.ActionClickListener
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.sennheiser.tvclear.R
import viewmodel.ButtonCallbacks
import viewmodel.EmptyViewModel

/**
 * Tells why the earbud search needs location access and asks again; closes with RESULT_OK once
 * the permission is granted, here or in the settings.
 */
class OnboardingLocationPermissionRationaleActivity : BaseActivity<EmptyViewModel, ButtonToolbarBinding>(), ButtonCallbacks {

    override val layoutId = R.layout.activity_onboarding_location_permission_rationale

    override val viewModelClass = EmptyViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout's button calls onClick through this item.
        binding.setItem(this)
        // The navigation icon is handled by ActionClickListener with code 5.
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 5))
    }

    override fun onResume() {
        super.onResume()
        // This only checks the permission. Whether location is switched on is left to the screen
        // that follows.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onClick() {
        Dexter.withContext(this)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                // After a denial the screen stays open so the user can read it and try again. A
                // permanent denial means the system shows no dialog on later taps, so only the
                // settings route can still grant the permission.
                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                }

                override fun onPermissionRationaleShouldBeShown(request: PermissionRequest, token: PermissionToken) {
                    // The system dialog is shown directly, because this screen already serves as
                    // the explanation.
                    token.continuePermissionRequest()
                }
            }).check()
    }
}
