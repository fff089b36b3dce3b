/*
 * Adapts the button's activation callback to data binding: each onActivate call fires the wrapped
 * InverseBindingListener's onChange.
 */
package app.button

import androidx.databinding.InverseBindingListener
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserActivityButton

class ButtonListenerAdapter(
    listener: InverseBindingListener
) : SennheiserActivityButton.ActivationListener {
    val delegate: InverseBindingListener = listener

    override fun onActivate() {
        delegate.onChange()
    }
}
