/*
 * Tints a SwitchCompat's thumb and track from four styled colors, giving each one color when
 * unchecked and another when checked.
 */
package com.galvemex.sennheiser.tvclear.ui.common.input

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.sennheiser.tvclear.R

class SennheiserSwitch(context: Context, attrs: AttributeSet?) : SwitchCompat(context, attrs) {

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SennheiserSwitch).apply {
            // get styles
            val colorOnAccentDisabled = getColor(0, ContextCompat.getColor(context, R.color.white))
            val colorOnPrimaryDisabled = getColor(2, ContextCompat.getColor(context, R.color.white))
            val accentColor = getColor(1, ContextCompat.getColor(context, R.color.blue))
            val primaryColor = getColor(3, ContextCompat.getColor(context, R.color.area))
            // All four colors are read into locals before the typed array is released.
            recycle()

            // set new color states list
            val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
            // Index 0 pairs with the not-checked spec and index 1 with the checked spec, so an
            // unchecked thumb takes colorOnPrimaryDisabled and a checked thumb takes
            // colorOnAccentDisabled.
            val thumbColors = intArrayOf(colorOnPrimaryDisabled, colorOnAccentDisabled)
            val trackColors = intArrayOf(primaryColor, accentColor)
            DrawableCompat.setTintList(thumbDrawable, ColorStateList(states, thumbColors))
            DrawableCompat.setTintList(trackDrawable, ColorStateList(states, trackColors))
        }
    }
}
