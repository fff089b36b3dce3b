/*
 * Keeps the toolbar's navigation icon tinted graphite_dark with SRC_IN, which keeps the icon's
 * shape but replaces its colours, both at construction and after either setNavigationIcon overload
 * swaps the icon.
 */
package com.galvemex.sennheiser.tvclear.ui.common.toolbar

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.sennheiser.tvclear.R

class SennheiserToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {

    init {
        tintNavigationIcon()
    }

    private fun tintNavigationIcon() {
        // With no icon set this does nothing, and a later setter call applies the tint.
        navigationIcon?.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, R.color.graphite_dark),
            PorterDuff.Mode.SRC_IN
        )
    }

    override fun setNavigationIcon(resId: Int) {
        super.setNavigationIcon(resId)
        tintNavigationIcon()
    }

    override fun setNavigationIcon(icon: Drawable?) {
        super.setNavigationIcon(icon)
        tintNavigationIcon()
    }
}
