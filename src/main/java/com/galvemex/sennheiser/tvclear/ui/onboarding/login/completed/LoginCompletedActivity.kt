/*
 * Shows the login-completed screen, reveals its icon and then pulses it, and reports RESULT_OK to
 * whichever screen started it. onCreate sets the result, binds the activity as the layout's model
 * and starts two timed animators. It also gives the view model's linkState an observer and stores
 * a fresh link subscription. goNext, the ActionViewModel callback, closes the screen with a
 * forward slide.
 */
package com.galvemex.sennheiser.tvclear.ui.onboarding.login.completed

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.drawable.ClipDrawable
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import app.animation.AnimationUpdateListener
import app.databinding.ActionBaseBinding
import app.setup.TransitionAnimation
import app.ui.action.ActionType
import action.ActionViewModel
import app.ui.action.LoginCompletedViewModel
import app.ui.action.ScaleUpdateListener
import app.ui.base.BaseActivity
import com.sennheiser.tvclear.R

class LoginCompletedActivity : BaseActivity<LoginCompletedViewModel, ActionBaseBinding>(), ActionViewModel {

    override val viewModelClass: Class<LoginCompletedViewModel> = LoginCompletedViewModel::class.java
    override val layoutId: Int = R.layout.activity_login_completed
    override val screenId: Int = 0
    fun showsBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // The result is set before anything else, so the caller receives RESULT_OK however this
        // activity is finished.
        setResult(Activity.RESULT_OK)
        super.onCreate(savedInstanceState)
        binding.model = this

        // Flushes pending data-binding work so the views are up to date before the icon's drawable
        // is read.
        binding.executePendingBindings()
        // The icon's drawable must be a ClipDrawable, or this cast throws.
        val icon = binding.icon.drawable as ClipDrawable

        // A ClipDrawable's level runs from 0, fully clipped, to 10000, fully shown, so level 0
        // hides the icon until the animator reveals it.
        icon.level = 0
        binding.icon.setImageDrawable(icon)

        // Reveals the icon from 500 ms to 700 ms after start.
        ValueAnimator.ofInt(0, 10000).apply {
            startDelay = 500
            interpolator = AccelerateInterpolator()
            duration = 200
            addUpdateListener(AnimationUpdateListener(icon, 1))
        }.start()

        // The pulse begins at 650 ms, 50 ms before the reveal ends, and scales 1 to 1.2 and back
        // to 1, finishing at 850 ms.
        ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            startDelay = 650
            interpolator = DecelerateInterpolator()
            duration = 200
            addUpdateListener(
                ScaleUpdateListener(
                    this@LoginCompletedActivity
                )
            )
        }.start()

        // The observer ignores every value; it only gives linkState an active observer bound to
        // this activity's lifecycle.
        viewModel.linkState.observe(this) { }
        // The previous subscription is passed in and the returned one is written back to the same
        // field, so each call replaces it.
        viewModel.linkSubscription =
            viewModel.switchLiveData(viewModel.linkSubscription, viewModel.linkState, ActionType)
    }

    override fun goNext() = finishWithTransition(TransitionAnimation.SlideForward)
}
