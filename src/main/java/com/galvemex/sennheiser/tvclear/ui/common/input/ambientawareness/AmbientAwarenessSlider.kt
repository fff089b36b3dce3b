/*
 * Shows a stepped slider for a transparency level whose state lives in a ViewData of observables
 * bound to the inflated layout. Data binding writes the level through setTransparencyLevel, which
 * stores it and moves the thumb, and reads it through getTransparencyLevel. Touches and first
 * layouts are handed to helper objects built around this view, and updateThumbPosition turns the
 * level into the thumb's start margin.
 */
package com.galvemex.sennheiser.tvclear.ui.common.input.ambientawareness

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import ui.ambient.AmbientSliderTouchListener
import ambient.LeftLayoutAction
import ambient.ListenerAdapter
import ambient.ThumbLayoutAction
import com.galvemex.sennheiser.tvclear.BaseApp
import com.sennheiser.tvclear.R
import app.databinding.AwarenessSliderBindingBase
import app.ui.extensions.whenLaidOut
import nl.cynevo.t4.device.CynevoEarbuds.TransparencyLevel

class AmbientAwarenessSlider(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun getTransparencyLevel(view: AmbientAwarenessSlider): TransparencyLevel? {
            return view.viewData.currentLevel.get()
        }

        @BindingAdapter("android:transparencyLevel")
        @JvmStatic
        fun setTransparencyLevel(view: AmbientAwarenessSlider, level: TransparencyLevel?) {
            val field = view.viewData.currentLevel
            // Skipping an equal value avoids relaying out the thumb for an unchanged level.
            if (field.get() != level) {
                field.set(level)
                view.updateThumbPosition()
            }
        }

        @BindingAdapter("android:transparencyLevelAttrChanged")
        @JvmStatic
        fun setLevelListener(view: AmbientAwarenessSlider, listener: InverseBindingListener) {
            // Each call replaces the previous adapter, so only the latest listener is kept.
            view.levelListener = ListenerAdapter(listener)
        }
    }

    fun interface LevelChangeListener {
        fun onLevelChanged()
    }

    data class ViewData (
        @JvmField val currentLevel: ObservableField<TransparencyLevel> = ObservableField(TransparencyLevel.Off),
        @JvmField val titleText: ObservableField<String> = ObservableField(""),
        @JvmField val descriptionText: ObservableField<String> = ObservableField(""),
        @JvmField val maxTitleWidth: ObservableInt = ObservableInt(0),
        @JvmField val active: ObservableBoolean = ObservableBoolean(false),
        @JvmField val enabled: ObservableBoolean = ObservableBoolean(true)
    ) {
        companion object {
            @JvmStatic
            fun thumbColor(blocked: Boolean, blockLevel: TransparencyLevel, level: TransparencyLevel?): ColorStateList {
                // When blocked, a level at or above the block level is blue and anything below is
                // area; block value 2 with level value 3 gives blue, and a null level counts as 0.
                // Off against an Off block is checked first so it stays area although equal values
                // would reach the block.
                if (blocked) {
                    return if (blockLevel == TransparencyLevel.Off && level == TransparencyLevel.Off) {
                        ColorStateList.valueOf(ContextCompat.getColor(BaseApp.instance, R.color.area))
                    } else if ((level?.value ?: 0) >= blockLevel.value) {
                        ColorStateList.valueOf(ContextCompat.getColor(BaseApp.instance, R.color.blue))
                    } else {
                        ColorStateList.valueOf(ContextCompat.getColor(BaseApp.instance, R.color.area))
                    }
                } else {
                    return ColorStateList.valueOf(ContextCompat.getColor(BaseApp.instance, R.color.area))
                }
            }
        }
    }

    @JvmField val binding: AwarenessSliderBindingBase
    @JvmField val viewData: ViewData

    @JvmField var levelListener: LevelChangeListener? = null

    init {
        binding = AwarenessSliderBindingBase.inflate(LayoutInflater.from(context), this, true)
        viewData = ViewData()
        binding.sliderState = viewData

        context.obtainStyledAttributes(attrs, R.styleable.AmbientAwarenessSlider, 0, 0).apply {
            viewData.titleText.set(getString(3))
            viewData.descriptionText.set(getString(1))
            recycle()
        }
        binding.rightContainer.setOnTouchListener(AmbientSliderTouchListener(this))
        whenLaidOut(this, LeftLayoutAction(this))
        whenLaidOut(binding.leftContainer, ThumbLayoutAction(this))
    }

    fun updateThumbPosition() {
        // This width is 0 until the root container is laid out, so earlier calls compute the
        // margin from a zero grid width.
        val gridWidth = binding.rootContainer.width
        val iconParams = binding.thumb.layoutParams as ConstraintLayout.LayoutParams
        // move the thumb to the step of the current level, converting dp values to pixels
        viewData.currentLevel.get()?.let {
            // Each step advances by the grid width plus 2dp, then the thumb is pulled back by half
            // its 32dp width and 1dp; at density 2, gridWidth 100 and level value 2 this gives (4
            // + 100) * 2 - 32 - 2 = 174 px.
            iconParams.marginStart = ((2 * Resources.getSystem().displayMetrics.density).toInt() + gridWidth) * it.value -
                (32 * Resources.getSystem().displayMetrics.density).toInt() / 2 -
                (1 * Resources.getSystem().displayMetrics.density).toInt()
        }
        // Reassigning the params applies the new margin, and happens even when a null level left
        // the margin unchanged.
        binding.thumb.layoutParams = iconParams
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Mirrors the flag into viewData for the bound layout; isEnabled is not overridden and
        // still reads the view's own flag.
        viewData.enabled.set(enabled)
    }
}
