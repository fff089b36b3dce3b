/*
 * Pushes each frame's animated Int from a ValueAnimator onto a drawable callback, with the kind
 * passed at construction choosing the target type and the property that is set.
 */
package app.animation

import android.animation.ValueAnimator
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import com.galvemex.sennheiser.tvclear.ui.common.progressbar.SennheiserProgressBar

/**
 * Kind 0 animates a progress bar, any other kind the level of a checkmark drawable.
 */
class AnimationUpdateListener(private val target: Drawable.Callback, private val kind: Int) : ValueAnimator
    .AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Both branches cast, so the animator must emit Int values and the target must match its
        // kind, or the first frame throws.
        when (kind) {
            0 -> {
                (target as SennheiserProgressBar).binding.setMode(animation.animatedValue as Int)
            }
            else -> {
                (target as ClipDrawable).level = animation.animatedValue as Int
            }
        }
    }
}
