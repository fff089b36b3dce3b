/*
 * Secondary icon button that inflates its layout into itself and copies the icon, label and
 * content tint from the IconButton attributes into a ViewData of observables. It then binds the
 * layout to that data. setEnabled mirrors the view's enabled state into the same data, so the
 * bound layout can follow it.
 */
package com.galvemex.sennheiser.tvclear.ui.common.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.sennheiser.tvclear.R
import app.databinding.SecondaryIconButtonBinding

/**
 * Custom secondary icon button View
 */
class SennheiserSecondaryIconButton @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?
) : LinearLayout(
	context,
	attrs
) {

	val viewData = ViewData()

	init {
		val binding = DataBindingUtil.inflate<SecondaryIconButtonBinding>(
			LayoutInflater.from(context),
			R.layout.view_button_icon_secondary,
			this,
			true
		)
		// Indices are positions within R.styleable.IconButton, and zero style arguments apply no
		// default style.
		context.obtainStyledAttributes(
			attrs,
			R.styleable.IconButton,
			NO_FLAGS,
			NO_FLAGS
		).let { attributesIterator ->
			viewData.apply {
				icon.set(
					attributesIterator.getDrawable(2)
				)
				text.set(
					attributesIterator.getString(0)
				)
				// Falls back to fg_button_secondary when index 1 is unset, so a tint is supplied
				// even when the XML omits it, unlike icon and text, which become null when absent.
				contentTint.set(
					attributesIterator.getColorStateList(1) ?:
								ContextCompat.getColorStateList(context, R.color.fg_button_secondary)
				)
			}
			// Recycled after all three values are copied.
			attributesIterator.recycle()
		}
		binding.setIconButtonState(viewData)
	}

	override fun setEnabled(enabled: Boolean) {
		super.setEnabled(enabled)
		// Mirrors the flag into the observable so bound views update. It starts true, which
		// matches a view's default enabled state.
		viewData.enabled.set(enabled)
	}

	data class ViewData(
		@JvmField val enabled: ObservableBoolean = ObservableBoolean(true),
		@JvmField val text: ObservableField<String> = ObservableField(""),
		@JvmField val icon: ObservableField<Drawable> = ObservableField(),
		@JvmField val contentTint: ObservableField<ColorStateList> = ObservableField()
	)

	private companion object {
		const val NO_FLAGS = 0
	}
}
