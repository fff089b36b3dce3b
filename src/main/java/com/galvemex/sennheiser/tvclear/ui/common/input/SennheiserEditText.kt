/*
 * Wraps an inflated edit-text layout in a FrameLayout and drives it through a ViewData of
 * observables bound to that layout, so most setters only write an observable. The constructor
 * inflates and binds first, then reads the styled attributes by index and sends each through the
 * public setters, so XML values and later calls take the same path. Enabled state, editor actions
 * and focus go straight to the inner input field, and setInputType also switches that field to a
 * bold, masked style for password variations.
 */
package com.galvemex.sennheiser.tvclear.ui.common.input

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.sennheiser.tvclear.R
import app.databinding.EditTextBinding
import onboarding.FocusRouter

class SennheiserEditText(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Each style carries the integer read from the corner attribute; init picks the style whose
     * value matches, with 1 (FullRounded) when the attribute is absent.
     */
    enum class CornerStyle(val value: Int) {
        FullRounded(1),
        RoundedTop(2),
        RoundedBottom(3)
    }

    /**
     * Every field starts empty, false or zero except cornerStyle, which starts as FullRounded.
     */
    data class ViewData (
        @JvmField val input: ObservableField<String> = ObservableField(""),
        @JvmField val hint: ObservableField<String> = ObservableField(""),
        @JvmField val error: ObservableBoolean = ObservableBoolean(false),
        @JvmField val focused: ObservableBoolean = ObservableBoolean(false),
        @JvmField val passwordReveal: ObservableBoolean = ObservableBoolean(false),
        @JvmField val passwordRevealAllowed: ObservableBoolean = ObservableBoolean(false),
        @JvmField val inputType: ObservableInt = ObservableInt(0),
        @JvmField val imeOptions: ObservableInt = ObservableInt(0),
        @JvmField val iconDrawable: ObservableField<Drawable> = ObservableField(),
        @JvmField val cornerStyle: ObservableField<CornerStyle> = ObservableField(CornerStyle.FullRounded)
    )

    val binding: EditTextBinding
    val viewData: ViewData

    init {
        // Inflation must come first because setInputType below reaches into binding.inputField.
        binding = EditTextBinding.inflate(LayoutInflater.from(context), this, true)
        viewData = ViewData()
        binding.setTextState(viewData)

        context.obtainStyledAttributes(attrs, R.styleable.SennheiserEditText, 0, 0).apply {
            setText(getString(1))
            setHint(getString(2))
            setImeOptions(getInt(4, DEFAULT_FLAGS))
            setInputType(getInt(3, DEFAULT_FLAGS))
            setShowError(getBoolean(8, false))
            setPasswordRevealAllowed(getBoolean(7, false))
            setIconDrawable(getDrawable(6))
            // A value that matches no style, such as 4, makes firstOrNull return null, so the
            // corner style is set to null rather than the default.
            setCornerStyle(CornerStyle.values().firstOrNull {
                it.value == getInt(5, 1)
            })

            recycle()
        }

        binding.inputField.onFocusChangeListener = FocusRouter(this)
        binding.container.setOnClickListener {
            binding.inputField.requestFocus()
        }
        binding.leadingIcon.setOnClickListener {
            if (binding.inputField.hasFocus()) {
                binding.inputField.requestFocus()
            }
        }
    }

    /**
     * The inner field is updated before the frame, and isEnabled reads the field back, so the
     * field's flag is what callers see.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.inputField.isEnabled = enabled
        super.setEnabled(enabled)
    }

    override fun isEnabled(): Boolean = binding.inputField.isEnabled

    fun getText(): String? {
        return viewData.input.get()
    }

    open fun getValue(): String? {
        return getText()
    }

    fun setText(text: String?) {
        viewData.input.set(text)
    }

    fun setHint(hint: String?) {
        viewData.hint.set(hint)
    }

    fun setShowError(show: Boolean) {
        viewData.error.set(show)
    }

    fun setImeOptions(flags: Int) {
        viewData.imeOptions.set(flags)
    }

    fun setInputType(type: Int) {
        with(viewData) {
            inputType.set(type)
        }

        // Compares the variation bits: only the masked password variations match.
        val variation = type and InputType.TYPE_MASK_VARIATION
        // For example, text class plus password variation is 0x81, which masks to 0x80 and
        // matches; a number-password type 0x12 masks to 0x10 and does not.
        if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
            variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
            // Posting applies the typeface and masking after work already queued on the field's
            // message loop; other input types leave both as they were.
            binding.inputField.post {
                binding.inputField.typeface = Typeface.DEFAULT_BOLD
                binding.inputField.transformationMethod = PasswordTransformationMethod()
            }
        }
    }

    fun setCornerStyle(style: CornerStyle?) {
        viewData.cornerStyle.set(style)
    }

    fun setIconDrawable(drawable: Drawable?) {
        viewData.iconDrawable.set(drawable)
    }

    fun setPasswordRevealAllowed(allowed: Boolean) {
        viewData.passwordRevealAllowed.set(allowed)
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener?) {
        binding.inputField.setOnEditorActionListener(listener)
    }

    fun getFocusableView(): AppCompatEditText {
        return binding.inputField
    }
}
