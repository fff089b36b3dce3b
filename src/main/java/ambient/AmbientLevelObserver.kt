package ambient

import com.galvemex.sennheiser.tvclear.ui.ambientawareness.AmbientAwarenessActivity
import nl.cynevo.t4.device.CynevoEarbuds

/**
 * Follows the slider's level: 100 ms after the last change the level is sent as Profile1's and
 * Profile1 made the active mode, so the user hears it.
 */
class AmbientLevelObserver(private val activity: AmbientAwarenessActivity) : (CynevoEarbuds.TransparencyLevel?) -> Unit {
    override fun invoke(level: CynevoEarbuds.TransparencyLevel?) {
        level ?: return
        activity.mainHandler.removeCallbacksAndMessages(null)
        activity.mainHandler.postDelayed({
            activity.viewModel.setTransparency(level)
            activity.viewModel.setAudioMode(CynevoEarbuds.AudioMode.Profile1)
        }, 100)
    }
}
