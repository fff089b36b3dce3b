package playback

import android.media.MediaPlayer
import com.galvemex.sennheiser.tvclear.ui.common.media.MediaPlayerButton

/**
 * Gives the button the length of its sound once the player is prepared, and starts playback if
 * the button was declared as initially playing.
 */
class MediaPreparedListener(private val button: MediaPlayerButton) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        button.viewData.duration.set(player.duration)
        if (button.initiallyPlaying && !button.viewData.playing.get()) {
            button.togglePlayback()
        }
    }
}
