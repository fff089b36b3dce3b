package app.button

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserActivityButton
import java.util.Date

// Reschedules itself every 10 ms and publishes the time elapsed since startTime.
class ButtonTickRunnable(
    val button: SennheiserActivityButton,
    val startTime: Long
) : Runnable {
    override fun run() {
        // Reposts first; the loop stops only when this runnable is removed from the handler.
        button.handler.postDelayed(this, 10)
        button.viewData.progress.set((Date().time - startTime).toInt())
    }
}
