/*
 * Runs the account screen. Any change in the account or subscription source rebinds the whole
 * layout, and a login state of true moves on through navigateAfterLogin. A navigation event from
 * the view model closes the screen with a backward slide. observeAccount and observeSubscription
 * store the result of observeUntil back into the view model's fields. Pressing start clears local
 * data in the background, logs out and then takes the same navigation path as a login.
 */
package com.galvemex.sennheiser.tvclear.ui.account

import account.AccountActionHandler
import account.AccountLoginObserver
import account.AccountViewModel
import account.SubscriptionObserver
import android.os.Bundle
import app.coroutines.CoroutineLauncher
import app.repository.AuthRepository
import app.repository.ClearAllLocallySuspend
import app.repository.ProductRegistrationRepository as ProductStore
import app.ui.base.BaseActivity
import base.observeUntil
import com.sennheiser.tvclear.R
import app.databinding.ToolbarBinding
import onboarding2.OnboardingStep
import app.setup.TransitionAnimation

class AccountActivity : BaseActivity<AccountViewModel, ToolbarBinding>(), AccountActionHandler {
    override val layoutId: Int
        get() = R.layout.activity_account
    override val screenId: Int
        get() = 0
    override val viewModelClass: Class<AccountViewModel>
        get() = AccountViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.actionModel = this
        binding.stateModel = viewModel.stateModel

        binding.toolbar.setNavigationOnClickListener { onBackRequested() }

        viewModel.navigationEvent.observe(this) {
            finishWithTransition(TransitionAnimation.SlideBackward)
        }

        viewModel.subscriptionSource.observe(this) {
            binding.invalidateAll()
        }

        viewModel.accountSource.observe(this) {
            binding.invalidateAll()
        }

        viewModel.loginState.observe(this) { loggedIn ->
            if (loggedIn == true) {
                navigateAfterLogin()
            }
        }
    }

    override fun observeAccount() {
        val model = viewModel
        model.accountInfo = observeUntil(model.accountInfo, model.accountSource, AccountLoginObserver(this))
    }

    override fun observeSubscription() {
        val model = viewModel
        model.subscriptionInfo = observeUntil(model.subscriptionInfo, model.subscriptionSource, SubscriptionObserver(this))
    }

    /**
     * Picks the first of Login and GoToHome whose isRequired check against Intro passes, and first
     * throws NoSuchElementException if neither does. The chosen step's intent gets the full
     * two-step list. exitFlow then decides whether only this activity closes or finishAffinity
     * also closes the activities beneath it with the same affinity.
     */
    fun navigateAfterLogin() {
        val step = arrayListOf(
            OnboardingStep.Login,
            OnboardingStep.GoToHome
        ).first { it.isRequired(OnboardingStep.Intro, true) }

        startActivity(
            step.createIntent(
                this,
                arrayListOf(OnboardingStep.Login, OnboardingStep.GoToHome),
                true
            )
        )

        if (viewModel.stateModel.exitFlow.get()) {
            finish()
        } else {
            finishAffinity()
        }
    }

    override fun onStartClicked() {
        viewModel
        ProductStore

        // The clearing runs in a launched coroutine, so the logout and navigation below go ahead
        // without waiting for it to finish.
        CoroutineLauncher.launch { ClearAllLocallySuspend() }

        AuthRepository.logout()
        navigateAfterLogin()
    }
}
