/*
 * Leaves the splash screen for the onboarding intro activity with a fade, and finishes the splash
 * activity.
 */
package app.splash

import android.content.Intent
import app.setup.TransitionAnimation
import com.galvemex.sennheiser.tvclear.ui.onboarding.intro.OnboardingIntroActivity
import com.galvemex.sennheiser.tvclear.ui.splash.SplashActivity
import onboarding2.OnboardingStep

class OnboardingIntroLaunchCoroutine(private val activity: SplashActivity) {

    fun run() = with(activity) {
        // The remaining steps are every onboarding step except Intro, in declaration order. They
        // are wrapped in an ArrayList so the list can go into the intent as a serializable extra.
        val remainingSteps = OnboardingStep.values().toList() - OnboardingStep.Intro
        val intent = Intent(this, OnboardingIntroActivity::class.java)
            .putExtra("remaining_onboarding_steps", ArrayList(remainingSteps))
            .putExtra("is_fixed_flow", false)

        startActivityWithTransition(intent, TransitionAnimation.Fade)
        finishWithTransition(TransitionAnimation.Fade)
    }

}
