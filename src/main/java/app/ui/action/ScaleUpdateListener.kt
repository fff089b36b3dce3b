package app.ui.action

import android.animation.ValueAnimator
import com.galvemex.sennheiser.tvclear.ui.onboarding.login.completed.LoginCompletedActivity

/**
 * Scales the login-completed screen's check mark by the animated value (a Float).
 */
class ScaleUpdateListener(private val activity: LoginCompletedActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        activity.binding.icon.scaleX = scale
        activity.binding.icon.scaleY = scale
    }
}
