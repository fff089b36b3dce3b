/*
 * Plays one sound resource from a button and mirrors its state into bound observables. Init reads
 * labels, the sound's resource id and a start flag from styled attributes. It then creates the
 * MediaPlayer and starts a 50 ms main-thread poll that copies the playback position into
 * viewData.progress. Each click or togglePlayback call flips viewData.playing and swaps the label,
 * taking transient exclusive audio focus before start and giving it up on pause. pause and resume
 * work as a pair through resumeOnResume, and release must be the last call because the player
 * cannot be used after it.
 */
package com.galvemex.sennheiser.tvclear.ui.common.media

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import app.databinding.MediaPlayerButtonBinding

import com.sennheiser.tvclear.R

import playback.AudioFocusListener
import playback.MediaCompletionListener
import playback.MediaPreparedListener

class MediaPlayerButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    internal val viewData = MediaViewData()
    private lateinit var mediaPlayer: MediaPlayer
    /**
     * The !! makes construction fail at once if the system returns no AudioManager, so the later
     * focus calls never need a null check.
     */
    private val audioManager = context.getSystemService(AudioManager::class.java)!!
    private val audioFocusListener = AudioFocusListener(this)
    var manualActionCallback: ManualActionCallback? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Only pause sets this, and only when it actually stopped playback, so resume restarts sound
     * that the host paused and never sound that the user paused.
     */
    private var resumeOnResume = false

    // Polls the playback position every 50 ms
    private val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            try {
                viewData.progress.set(mediaPlayer.currentPosition)
                // Clearing every pending message on the handler before reposting keeps at most one
                // poll queued, even if run gets posted again.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(this, 50)
            } catch (e: IllegalStateException) {
                // This path does not repost, so once currentPosition throws, polling stops until
                // something posts the runnable again.
                e.printStackTrace()
            }
        }
    }

    internal val initialText: String
    private val playText: String
    private val pauseText: String
    internal val initiallyPlaying: Boolean

    init {
        val binding: MediaPlayerButtonBinding =
            MediaPlayerButtonBinding.inflate(LayoutInflater.from(context), this, true)
        // A click tells the callback what it is about to do (by the playing flag before the
        // toggle), then toggles playback.
        val viewModel: () -> Unit = {
            if (viewData.playing.get()) {
                manualActionCallback?.onPause()
            } else {
                manualActionCallback?.onPlay()
            }
            togglePlayback()
        }

        val array = context.obtainStyledAttributes(attrs, R.styleable.MediaPlayerButton)
        initialText = array.getString(1).orEmpty()
        playText = array.getString(4).orEmpty()
        pauseText = array.getString(3).orEmpty()
        // The value -1 is the fallback when the attribute is missing, and the id goes straight to
        // MediaPlayer.create below.
        val resourceId = array.getResourceId(0, -1)
        initiallyPlaying = array.getBoolean(2, false)
        array.recycle()
        viewData.text.set(initialText)
        binding.stateListener = viewData
        binding.viewModel = viewModel

        with(binding) {
            card.clipToOutline = true
            spinnerView.clipToOutline = true
        }

        mediaPlayer = MediaPlayer.create(context, resourceId)
        mediaPlayer.setOnPreparedListener(MediaPreparedListener(this@MediaPlayerButton))
        mediaPlayer.setOnCompletionListener(MediaCompletionListener(this@MediaPlayerButton))
        // Polling starts here, before any playback, and keeps running until release clears the
        // handler.
        handler.post(progressUpdater)
    }

    /** The playing flag that togglePlayback flips. */
    val isPlaying: Boolean
        get() = viewData.playing.get()

    fun togglePlayback() {
        with(viewData) {
            // The flag is read once, so both the branch and the final flip use the value from
            // before the toggle; for example, playing false requests focus, starts the player,
            // sets playText and ends with playing true.
            val isPlaying = playing.get()
            if (isPlaying) {
                audioManager.abandonAudioFocus(audioFocusListener)
                mediaPlayer.pause()
                viewData.text.set(pauseText)
            } else {
                audioManager.requestAudioFocus(
                    audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
                )
                mediaPlayer.start()
                viewData.text.set(playText)
            }
            playing.set(!isPlaying)
        }
    }

    internal data class MediaViewData(
        @JvmField val duration: ObservableInt = ObservableInt(INITIAL_VALUE),
        @JvmField val progress: ObservableInt = ObservableInt(INITIAL_VALUE),
        @JvmField val text: ObservableField<String> = ObservableField(""),
        @JvmField val playing: ObservableBoolean = ObservableBoolean(false)
    )

    /** Pauses a playing sound until [resume]. */
    fun pause() {
        if (viewData.playing.get()) {
            togglePlayback()
            resumeOnResume = true
        }
    }

    /** Plays on a sound that [pause] stopped. */
    fun resume() {
        if (resumeOnResume) {
            // Clearing the flag first means a second resume with no pause in between does nothing.
            resumeOnResume = false
            togglePlayback()
        }
    }

    /** Stops polling and frees the player; the button plays no more. */
    fun release() {
        // Removing callbacks first stops progressUpdater from reading a released player.
        handler.removeCallbacksAndMessages(null)
        audioManager.abandonAudioFocus(audioFocusListener)
        mediaPlayer.release()
    }

    interface PlaybackMarker

    interface ManualActionCallback {
        fun onPlay()
        fun onPause()
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }
}
