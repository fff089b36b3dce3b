/*
 * Styled text button built in code. The init block applies the secondary background, centred text,
 * a colour state list and the medium font. It also makes the view focusable and clickable, so it
 * takes presses and focus like a button.
 */
package com.galvemex.sennheiser.tvclear.ui.common.button

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.sennheiser.tvclear.R

/**
 * Custom Secondary Button View
 */
class SennheiserSecondaryButton @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?
): AppCompatTextView(
	context,
	attrs
) {

	init {
		background = ContextCompat.getDrawable(
			context,
			R.drawable.bg_button_secondary
		)
		isFocusable = true
		isClickable = true
		gravity = Gravity.CENTER
		// A ColorStateList lets the text colour change with the view's state instead of staying
		// fixed.
		setTextColor(
			ContextCompat.getColorStateList(
				context,
				R.color.fg_button_secondary
			)
		)
		setTypeface(
			ResourcesCompat.getFont(context, R.font.font_medium),
			Typeface.NORMAL
		)
	}
}
