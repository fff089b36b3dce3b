/*
 * Shows an animated progress value in an inflated selection layout. Init reads the max and
 * progress attributes and passes them through the same private setters that the android:max and
 * android:progress binding adapters call. Each progress change cancels any running animation and
 * then animates over 300 ms from the last target to the new one.
 */
package com.galvemex.sennheiser.tvclear.ui.common.progressbar

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.BindingAdapter

import app.animation.AnimationUpdateListener
import app.databinding.SelectionBinding

import com.sennheiser.tvclear.R

class SennheiserProgressBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: SelectionBinding =
        SelectionBinding.inflate(LayoutInflater.from(context), this, true)
    private var currentProgress = INITIAL_VALUE
    private var animator: ValueAnimator? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SennheiserProgressBar).run {
            // Attribute values are scaled by 1000
            setMaxProgress(getInt(0, 100) * 1000)
            setProgress(getInt(1, 0) * 1000)
            recycle()

            with(binding) {
                container.clipToOutline = true
                container.clipChildren = true
                iconView.clipToOutline = true
            }
        }
    }

    private fun setMaxProgress(progress: Int) {
        binding.setSelectedIndex(progress)
    }

    private fun setProgress(progress: Int) {
        // Cancelling first stops an older animation from still feeding values to the update
        // listener.
        animator?.cancel()
        animator = ValueAnimator.ofInt(currentProgress, progress).apply {
            duration = 300
            addUpdateListener(AnimationUpdateListener(this@SennheiserProgressBar, 0))
        }
        animator?.start()
        // The target is stored right after start, so a call made during an animation starts from
        // the previous target, not from the value on screen; for example, 0 to 40000 followed by a
        // call with 20000 animates from 40000 to 20000.
        currentProgress = progress
        binding.setMode(currentProgress)
    }

    companion object {
        private const val INITIAL_VALUE = 0

        @JvmStatic
        @BindingAdapter("android:progress")
        fun applyProgress(view: SennheiserProgressBar, progress: Int) {
            view.setProgress(progress)
        }

        @JvmStatic
        @BindingAdapter("android:max")
        fun applyMaxProgress(view: SennheiserProgressBar, maxProgress: Int) {
            view.setMaxProgress(maxProgress)
        }
    }
}
