package app.button

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserActivityButton

// Posted with the button's timeout when it is switched on: ends the activation, stops the tick
// and resets the progress.
class ButtonTimeoutRunnable(
    val button: SennheiserActivityButton
) : Runnable {
    override fun run() {
        button.handler.removeCallbacksAndMessages(null)
        button.viewData.activated.set(false)
        button.viewData.progress.set(0)
    }
}
