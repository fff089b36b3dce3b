package playback

import android.media.AudioManager
import com.galvemex.sennheiser.tvclear.ui.common.media.MediaPlayerButton

/**
 * Another app took the audio focus: a playing button pauses.
 */
class AudioFocusListener(private val button: MediaPlayerButton) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange < 0 && button.viewData.playing.get()) {
            button.togglePlayback()
        }
    }
}
