/*
 * Runs the about screen. It binds the view model's state and itself as the action handler, and
 * hooks up the toolbar back button and a long-click listener on the version view. It starts any
 * intent the view model emits with a modal transition, and closes as soon as either the connected
 * earbuds or the connected cradle becomes null. Taps on the version view are timed against
 * lastTapTime, so a single tap opens the store page after a delay and a quick second tap opens the
 * beta code screen instead.
 */
package com.galvemex.sennheiser.tvclear.ui.about

import about.AboutActionHandler
import about.AboutViewModel
import about.VersionLongClickListener
import app.analytics.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import app.killswitch.openStorePage
import app.ui.base.BaseActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.ui.about.privacy.PrivacyActivity
import com.galvemex.sennheiser.tvclear.ui.testcode.BetaCodeActivity
import app.databinding.DeviceInfoBaseBinding as AboutBinding
import app.setup.TransitionAnimation
import app.analytics.EventCodes
import java.util.Date

class AboutActivity : BaseActivity<AboutViewModel, AboutBinding>(), AboutActionHandler {
    override val layoutId: Int = R.layout.activity_about
    override val viewModelClass: Class<AboutViewModel> = AboutViewModel::class.java

    /**
     * Starts at the epoch, so the first tap is always far more than 500 ms after it and takes the
     * store-page branch.
     */
    @JvmField
    var lastTapTime = Date(0L)

    /**
     * A single shared instance, so removeCallbacks in onVersionClicked can cancel exactly the run
     * that was posted earlier.
     */
    private val openStoreRunnable = Runnable { openStorePage() }

    override val screenId: Int
        get() = 40

    override fun openPrivacy() {
        AnalyticsLogger.logEvent(21, null)
        startActivity(Intent(this, PrivacyActivity::class.java))
    }

    override fun openLicenses() {
        // The title is set before the licenses screen starts, so that screen can show the
        // localized string.
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.about_licenses))
        startActivity(Intent(this, OssLicensesMenuActivity::class.java))
        EventCodes.track(41, OssLicensesMenuActivity::class)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.stateModel = viewModel.stateModel
        binding.actionModel = this

        binding.toolbarView.setNavigationOnClickListener { onBackRequested() }

        binding.versionView.setOnLongClickListener(VersionLongClickListener(this))

        viewModel.navigationEvent.observe(this) { intent ->
            startActivityWithTransition(intent, TransitionAnimation.ModalIn)
        }

        viewModel.connectedEarbuds.observe(this) { earbuds ->
            if (earbuds == null) {
                finish()
            }
        }

        viewModel.connectedCradle.observe(this) { cradle ->
            if (cradle == null) {
                finish()
            }
        }
    }

    /**
     * Example: a first tap at 1000 ms is far from the epoch, so it logs and posts the store page
     * to run at 1500 ms. A second tap at 1300 ms is 300 ms later, so it cancels that post and
     * opens the beta code screen.
     */
    override fun onVersionClicked() {
        val now = Date()
        // A tap within 500 ms of lastTapTime opens the beta code screen
        if ((now.time - lastTapTime.time) < 500) {
            binding.versionView.removeCallbacks(openStoreRunnable)
            startActivityWithTransition(
                Intent(this, BetaCodeActivity::class.java),
                TransitionAnimation.ModalIn
            )
        } else {
            AnalyticsLogger.logEvent(20, null)
            binding.versionView.postDelayed(openStoreRunnable, 500)
        }
        // Updated in both branches, so each tap is measured from the previous tap rather than from
        // the first tap of a series.
        lastTapTime = now
    }
}
