/*
 * Compound button that inflates its own layout into itself, fills a ViewData of observables from
 * XML attributes and binds the layout to it. Text, icons, timeout and progress are then driven
 * through data binding. A click on the inflated base goes through ActionClickListener with this
 * view and 1.
 */
package com.galvemex.sennheiser.tvclear.ui.common.button

import app.ui.listeners.ActionClickListener
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.sennheiser.tvclear.R
import app.databinding.ActivityButtonBinding

/**
 * Custom Button View
 */
class SennheiserActivityButton @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?
): LinearLayout(
	context,
	attrs
) {
	val viewData = ViewData()

	var activationListener: ActivationListener? = null

	init {
		val binding = DataBindingUtil.inflate<ActivityButtonBinding>(
			LayoutInflater.from(
				context
			),
			R.layout.view_button_activity,
			this,
			true
		)

		// Passing zero for both defStyleAttr and defStyleRes means only the XML attributes and the
		// theme apply, with no default style. The indices are positions within
		// R.styleable.ActivityButton and must match its declared order.
		context.obtainStyledAttributes(
			attrs,
			R.styleable.ActivityButton,
			NO_FLAGS,
			NO_FLAGS
		).let { attributesIterator ->
			viewData.apply {
				// An absent timeout attribute yields -1, replacing the ViewData default of 0, and
				// absent strings or drawables likewise set null over their defaults.
				timeout.set(
					attributesIterator.getInt(
						4,
						-1
					)
				)
				defaultIcon.set(
					attributesIterator.getDrawable(
						5
					)
				)
				activatedIcon.set(
					attributesIterator.getDrawable(
						2
					)
				)
				defaultText.set(
					attributesIterator.getString(
						6
					)
				)
				activatedText.set(
					attributesIterator.getString(
						3
					)
				)
			}

			// Recycled only after every value has been copied, since the TypedArray must not be
			// read after this.
			attributesIterator.recycle()
		}

		binding.apply {
			// A click flips activated, notifies the listener and starts the timeout and progress.
			buttonBase.setOnClickListener(ActionClickListener(this@SennheiserActivityButton, 1))
			// The layout takes viewData as its listener variable, so it reads the observables
			// filled in above.
			setListener(this@SennheiserActivityButton.viewData)
		}
	}

	/**
	 * The click listener sits on the inflated button base (this layout's only child), so a
	 * disabled button takes no press.
	 */
	override fun setEnabled(enabled: Boolean) {
		super.setEnabled(enabled)
		getChildAt(0)?.isEnabled = enabled
	}

	interface ActivationListener {
		fun onActivate()
	}

	data class ViewData(
		@JvmField val activated: ObservableBoolean = ObservableBoolean(false),
		@JvmField val timeout: ObservableInt = ObservableInt(0),
		@JvmField val progress: ObservableInt = ObservableInt(-1),
		@JvmField val defaultText: ObservableField<String> = ObservableField(""),
		@JvmField val activatedText: ObservableField<String> = ObservableField(""),
		@JvmField val defaultIcon: ObservableField<Drawable> = ObservableField(),
		@JvmField val activatedIcon: ObservableField<Drawable> = ObservableField()
	)

	companion object {
		private const val NO_FLAGS = 0
	}
}
