/*
 * Sets the view's alpha from each animated value, which must be a Float, and calls the completion
 * callback when the fraction is exactly 1.
 */
package app.ui.review

import android.animation.ValueAnimator
import android.view.View

class FadeUpdateListener(val view: View, val completionListener: () -> Unit) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.alpha = animation.animatedValue as Float
        if (animation.animatedFraction == 1.0f) {
            completionListener.invoke()
        }
    }
}
