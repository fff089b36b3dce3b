package app.splash

import app.setup.TransitionAnimation
import com.galvemex.sennheiser.tvclear.ui.splash.SplashActivity
import onboarding2.OnboardingStep

class NextOnboardingStepCoroutine(private val activity: SplashActivity) {
    fun run() = with(activity) {
        // first throws if no step in the login flow passes isRequired for Intro.
        OnboardingStep.OnboardingFlows.login.first {
            it.isRequired(OnboardingStep.Intro, false)
        }.also {
            // The whole login flow is passed as remaining steps, including the step being opened.
            val remainingOnboardingSteps = OnboardingStep.OnboardingFlows.login
            startActivityWithTransition(it.createIntent(this, remainingOnboardingSteps, false), TransitionAnimation.Fade)
            finishWithTransition(TransitionAnimation.Fade)
        }
    }

}
