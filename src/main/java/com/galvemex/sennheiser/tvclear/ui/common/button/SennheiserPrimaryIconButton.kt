/*
 * Icon-and-label button that inflates its layout into itself, copies the icon and text from the
 * IconButton attributes into a ViewData of observables, and binds the layout to it. setEnabled
 * keeps viewData.enabled in step with the view's own enabled state for the bound layout.
 */
package com.galvemex.sennheiser.tvclear.ui.common.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.sennheiser.tvclear.R
import app.databinding.IconButtonBaseBinding

/**
 * Custom primary icon button View
 */
class SennheiserPrimaryIconButton @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?
) : LinearLayout(
	context,
	attrs
) {

	val viewData = ViewData()

	init {
		val binding: IconButtonBaseBinding = DataBindingUtil.inflate<IconButtonBaseBinding>(
			LayoutInflater.from(context),
			R.layout.view_button_icon_primary,
			this,
			true
		)
		// Indices 2 and 0 are positions within R.styleable.IconButton, and an absent attribute
		// sets null over the ViewData default. Zero style arguments apply no default style.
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
			}
			// Recycled after both values are copied, and not read again.
			attributesIterator.recycle()
		}

		binding.setIconState(viewData)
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
		@JvmField val icon: ObservableField<Drawable> = ObservableField()
	)

	private companion object {
		const val NO_FLAGS = 0
	}
}
