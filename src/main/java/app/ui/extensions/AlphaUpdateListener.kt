/*
 * Copies each animation frame's float value into a view's alpha, then calls the listener on the
 * frame whose animated fraction reaches 1.
 */
package app.ui.extensions

import android.animation.ValueAnimator
import android.view.View

class AlphaUpdateListener(
    val v: View,
    val listener: () -> Unit
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val newAlpha = animation.animatedValue as Float
        v.alpha = newAlpha
        v.requestLayout()
        if (animation.animatedFraction == 1f) {
            listener.invoke()
        }
    }
}
