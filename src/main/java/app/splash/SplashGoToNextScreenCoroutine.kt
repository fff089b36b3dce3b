/*
 * Chooses the screen that follows the splash. If any product is stored, it launches the next login
 * onboarding step; otherwise it launches the onboarding intro.
 */
package app.splash

import app.coroutines.CoroutineLauncher
import app.repository.productDao
import com.galvemex.sennheiser.tvclear.ui.splash.SplashActivity

class SplashGoToNextScreenCoroutine(val activity: SplashActivity) {

    fun run() = with(activity) {
        val viewModel = activity.viewModel
        if (productDao.count() > 0) {
            CoroutineLauncher.launch { NextOnboardingStepCoroutine(activity).run() }
        } else {
            CoroutineLauncher.launch { OnboardingIntroLaunchCoroutine(activity).run() }
        }
    }

}
