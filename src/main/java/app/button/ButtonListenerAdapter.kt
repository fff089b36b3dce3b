package app.button

import androidx.databinding.g
import app.databinding.ButtonStateListener
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserActivityButton

class ButtonListenerAdapter(
    listener: ButtonStateListener
) : SennheiserActivityButton.ActivationListener {
    val delegate: g = listener

    /**
     * Each activation is forwarded to the wrapped listener by calling a().
     */
    override fun onActivate() {
        delegate.a()
    }
}
