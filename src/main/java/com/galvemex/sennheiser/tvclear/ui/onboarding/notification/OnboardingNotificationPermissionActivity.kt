/*
 * Runs the onboarding step that asks for the POST_NOTIFICATIONS runtime permission. Every way out
 * goes through finishPermissionStep: permission already held when the screen resumes, granted,
 * denied, or skipped from the toolbar. That method records in the shared settings that the request
 * was made, then lets the base configure activity complete the step. requestPermission shows the
 * system prompt through Dexter. Because a refusal also ends the step, the user can't get stuck on
 * this screen.
 */
package com.galvemex.sennheiser.tvclear.ui.onboarding.notification

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import app.databinding.ToolbarStateBinding
import onboarding2.BaseConfigureActivity
import onboarding2.OnboardingStep
import state.ToolbarState
import app.ui.state.NotificationPermissionViewModel
import app.ui.review.SettingsPrefs
import androidx.core.content.ContextCompat
import com.galvemex.sennheiser.tvclear.BaseApp
import com.sennheiser.tvclear.R

class OnboardingNotificationPermissionActivity :
    BaseConfigureActivity<NotificationPermissionViewModel, ToolbarStateBinding>(), ToolbarState {

    override val viewModelClass: Class<NotificationPermissionViewModel> =
        NotificationPermissionViewModel::class.java

    override val layoutId: Int = R.layout.activity_onboarding_notification_permission
    override fun getFlowType(): OnboardingStep = OnboardingStep.NotificationPermission
    override val screenId: Int = 6
    fun showsBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.state = this
        binding.refresh()
        // The toolbar's navigation button ends the step without asking, rather than going back to
        // the previous step.
        binding.toolbar.setNavigationOnClickListener { skip() }
    }

    /**
     * The check runs on every resume, so coming back with the permission already granted (for
     * example from system settings) ends the step without showing the prompt.
     */
    override fun onResume() {
        super.onResume()
        val hasPermission = ContextCompat.checkSelfPermission(
            BaseApp.instance,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

        if (hasPermission) {
            finishPermissionStep()
        }
    }

    override fun requestPermission() {
        // Dexter asks for the single permission and reports the outcome to the listener below.
        Dexter.withContext(this)
            .withPermission(
                Manifest.permission.POST_NOTIFICATIONS
            )
            .withListener(object : PermissionListener {

                // A grant and a denial both end the step the same way, so the answer never changes
                // where onboarding goes next.
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    finishPermissionStep()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    finishPermissionStep()
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissionRequest: PermissionRequest,
                    permissionToken: PermissionToken
                ) {
                    // Continuing the request straight away sends the user to the system dialog
                    // without a custom rationale screen.
                    permissionToken.continuePermissionRequest()
                }
            })
            .check()
    }

    override fun finishPermissionStep() {
        val editor = SettingsPrefs.prefsEditor
        // The flag is written before the superclass call, so it is saved whatever the base step
        // does next; apply commits it in the background.
        editor.putBoolean("com.sennheiser.tvclear.prefs.NOTIFICATION_PERMISSION_REQUESTED", true)
        editor.apply()

        super.finishPermissionStep()
    }

    /**
     * Skipping is treated exactly like answering the prompt, including setting the requested flag.
     */
    fun skip() {
        finishPermissionStep()
    }
}
