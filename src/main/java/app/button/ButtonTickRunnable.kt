package app.button

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserActivityButton
import java.util.Date

// Reschedules itself every 10 ms and publishes the time elapsed since startTime.
class ButtonTickRunnable(
    val button: SennheiserActivityButton,
    val startTime: Long
) : Runnable {
    override fun run() {
        // Reposts first; the loop stops when this runnable is removed from the handler, or once the
        // button has left its window (the screen has gone, and the button has no handler).
        (button.handler ?: return).postDelayed(this, 10)
        button.viewData.progress.set((Date().time - startTime).toInt())
    }
}
