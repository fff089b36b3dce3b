package com.galvemex.sennheiser.tvclear.ui.onboarding.login

import android.content.Intent
import android.os.Bundle
import app.analytics.AnalyticsLogger
import app.databinding.BulletListBinding
import app.navigation.NavigationClickListener
import app.repository.AuthRepository
import app.repository.AuthStateType
import app.ui.extensions.setVisibleOrGone
import app.ui.review.SettingsPrefs
import bullets.BulletCallbacks
import bullets.BulletsViewModel
import com.galvemex.sennheiser.tvclear.ui.onboarding.login.completed.LoginCompletedActivity
import com.sennheiser.tvclear.R
import onboarding2.BaseConfigureActivity
import onboarding2.OnboardingStep

/**
 * The onboarding's login step: lists what an account brings, signs the user in, or lets them skip
 * (remembered, so the step is not offered again outside a fixed flow). After a sign-in the
 * login-completed screen confirms it, and the onboarding goes on when it closes.
 */
class AccountBenefitsActivity : BaseConfigureActivity<BulletsViewModel, BulletListBinding>(), BulletCallbacks {
    override val layoutId: Int
        get() = R.layout.activity_account_benefits
    override val viewModelClass: Class<BulletsViewModel>
        get() = BulletsViewModel::class.java

    override fun getFlowType() = OnboardingStep.Login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.item = this
        binding.device = viewModel
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 7))
        // The skip label shows only while skipping is allowed and the flow is not fixed (the skip
        // observer of the app's merged callback class, whose other kinds are library internals).
        viewModel.skipAllowed.observe(this) { binding.label.setVisibleOrGone(it && !isSkipDisabled()) }
    }

    /** In a fixed flow (a sign-in the user asked for) the step cannot be skipped. */
    fun isSkipDisabled() = isFixedFlow()

    /** The skip label. */
    override fun onPrimaryClick() {
        SettingsPrefs.prefsEditor.putBoolean("com.sennheiser.tvclear.prefs.LOGIN_SKIPPED", true).apply()
        AnalyticsLogger.logEvent(65, null)
        continueOnboarding()
    }

    /** The sign-in button. */
    override fun onSecondaryClick() {
        viewModel.setLoading(true)
        AuthRepository.signIn(this, AuthRepository.B2cPolicy.SignIn).observe(this) { state ->
            if (state.status != AuthStateType.LOADING) {
                viewModel.setLoading(false)
                if (state.status == AuthStateType.READY) {
                    startActivityForResult(Intent(this, LoginCompletedActivity::class.java), LOGIN_COMPLETED)
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOGIN_COMPLETED && resultCode == RESULT_OK) {
            continueOnboarding()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        private const val LOGIN_COMPLETED = 4921
    }
}
