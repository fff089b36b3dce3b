/*
 * Shows the splash screen, keeps four view-model states observed, and hands off to
 * SplashGoToNextScreenCoroutine after a fixed delay.
 */
package com.galvemex.sennheiser.tvclear.ui.splash

import android.os.Bundle
import app.databinding.PlainBinding
import app.splash.SplashGoToNextScreenCoroutine
import app.splash.SplashViewModel
import app.ui.base.BaseActivity
import com.sennheiser.tvclear.R

/**
 * Splash screen.
 */
class SplashActivity : BaseActivity<SplashViewModel, PlainBinding>() {

    override val layoutId = R.layout.activity_splash

    override val viewModelClass = SplashViewModel::class.java

    override val isActivePhoneCall = true

    override val screenId = 0

    var navigated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing keeps each state's mediator active, so the remote-config fetches behind them
        // deliver their results; the splash itself routes on its timer alone.
        viewModel.introState.observe(this) { }
        viewModel.regionState.observe(this) { }
        viewModel.readyState.observe(this) { }
        viewModel.connectedState.observe(this) { }
    }

    override fun onResume() {
        super.onResume()
        // Each resume posts a fresh 2800 ms delay. Because onPause clears the handler, leaving and
        // returning restarts the full wait.
        handler.postDelayed({ SplashGoToNextScreenCoroutine(this).run() }, 2800)
    }

    override fun onPause() {
        super.onPause()
        // Passing null removes every pending callback and message on this handler, not only the
        // splash task.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

}
