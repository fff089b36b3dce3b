/*
 * Sets a view's layout height from each animation frame and calls the listener on the frame whose
 * fraction reaches 1.
 */
package app.ui.extensions

import android.animation.ValueAnimator
import android.view.View

class HeightUpdateListener(
    val v: View,
    val listener: () -> Unit
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val params = v.layoutParams
        // toInt truncates, so a frame value of 120.7f gives a height of 120 pixels.
        params.height = (animation.animatedValue as Float).toInt()
        v.requestLayout()
        if (animation.animatedFraction == 1f) {
            listener.invoke()
        }
    }
}
