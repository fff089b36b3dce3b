package playback

import android.media.MediaPlayer
import com.galvemex.sennheiser.tvclear.ui.common.media.MediaPlayerButton

/**
 * The sound played to its end: the button shows its initial state again.
 */
class MediaCompletionListener(private val button: MediaPlayerButton) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer) {
        button.viewData.playing.set(false)
        button.viewData.progress.set(0)
        button.viewData.text.set(button.initialText)
    }
}
