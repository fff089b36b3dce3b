/*
 * Defers work until a view is laid out, animates its alpha or height, fades it in or out and
 * switches it between visible and gone. The alpha and height animations run inside whenLaidOut and
 * store their animator in a view tag, so a later call cancels a started animator of the same kind
 * before replacing it.
 */
package app.ui.extensions

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import app.ui.review.FadeUpdateListener
import com.sennheiser.tvclear.R

/**
 * Runs the action at once when the view is already laid out, otherwise on the next global layout
 * pass.
 */
fun <T : View> T.whenLaidOut(action: (T) -> Unit) {
    if (isLaidOut) {
        return action(this)
    }
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing the listener first keeps the action to a single layout pass.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action(this@whenLaidOut)
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
}

/**
 * Animates the view to the desired alpha level after it has been laid out. If an animator is already running, cancel it.
 */
fun View.animateAlpha(
    to: Float,
    duration: Long,
    interpolator: Interpolator,
    listener: () -> Unit
) {
    whenLaidOut {
        // A cancelled animator stops before its fraction reaches 1, so its end callback is skipped
        // and only the newest animation reports completion.
        val currentAnimator = getTag(R.id.tag_animator_alpha) as? ValueAnimator
        if (currentAnimator != null && currentAnimator.isStarted) {
            currentAnimator.cancel()
        }
        // Starting from the current alpha means a fade cancelled at 0.4 continues from 0.4 without
        // a jump.
        val animator = ValueAnimator.ofFloat(it.alpha, to)
        animator.duration = duration
        animator.addUpdateListener(AlphaUpdateListener(it, listener))
        animator.interpolator = interpolator
        animator.start()
        setTag(R.id.tag_animator_alpha, animator)
    }
}

fun ViewGroup.animateToHeight(height: Int, duration: Long = 300, interpolator: Interpolator = LinearInterpolator(), listener: () -> Unit = { }) {
    whenLaidOut {
        val currentAnimator = getTag(R.id.tag_animator_height) as? ValueAnimator
        if (currentAnimator != null && currentAnimator.isStarted) {
            currentAnimator.cancel()
        }
        val animatorHeight = ValueAnimator.ofFloat(it.height.toFloat(), height.toFloat())
        animatorHeight.duration = duration
        animatorHeight.addUpdateListener(HeightUpdateListener(it, listener))
        animatorHeight.interpolator = interpolator
        animatorHeight.start()
        setTag(R.id.tag_animator_height, animatorHeight)
    }
}

fun View.fadeIn(listener: () -> Unit) {
    // A hidden view is shown at alpha 0 first so it fades in from fully transparent.
    if (visibility != View.VISIBLE) {
        alpha = 0f
        visibility = View.VISIBLE
    }
    val animator = ValueAnimator.ofFloat(alpha, 1f)
    animator.addUpdateListener(FadeUpdateListener(this, listener))
    animator.duration = 150L
    animator.startDelay = 0
    animator.start()
}

fun View.fadeOut(listener: () -> Unit) {
    if (visibility != View.VISIBLE) {
        alpha = 0f
        visibility = View.VISIBLE
    }
    val animator = ValueAnimator.ofFloat(alpha, 0f)
    animator.addUpdateListener(FadeUpdateListener(this, listener))
    animator.duration = 150L
    animator.startDelay = 0
    animator.start()
}

fun View.setVisibleOrGone(visibility: Boolean) {
    this.visibility = if (visibility) View.VISIBLE else View.GONE
}
