package com.galvemex.sennheiser.tvclear.ui.splash

import android.os.Bundle
import app.databinding.PlainBinding
import app.link.LinkObserver
import app.splash.SplashGoToNextScreenCoroutine
import app.splash.SplashViewModel
import app.transport.TransportObserver
import app.ui.base.BaseActivity
import com.sennheiser.tvclear.R
import startup.StateObserver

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
        binding.viewModel = viewModel

        viewModel.introState.observe(this, StateObserver(5, this))
        viewModel.regionState.observe(this, LinkObserver())
        viewModel.readyState.observe(this, LinkObserver())
        viewModel.connectedState.observe(this, TransportObserver(2))
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts a fresh 2800 ms wait, so the callback runs only after 2.8 s
        // uninterrupted in the foreground.
        handler.postDelayed({ SplashGoToNextScreenCoroutine(this).run() }, 2800)
    }

    override fun onPause() {
        super.onPause()
        // A pause clears the pending callback, so nothing fires while hidden, and the next resume
        // restarts the full delay.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also cleared on destroy, so no callback is left on the main looper that still refers to
        // this activity.
        handler.removeCallbacksAndMessages(null)
    }

}
