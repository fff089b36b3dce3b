package onboarding

import android.view.View
import com.galvemex.sennheiser.tvclear.ui.common.input.SennheiserEditText

/**
 * Mirrors the inner field's focus into the edit text's view data, which its layout binds.
 */
class FocusRouter(private val editText: SennheiserEditText) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        editText.viewData.focused.set(hasFocus)
    }
}
