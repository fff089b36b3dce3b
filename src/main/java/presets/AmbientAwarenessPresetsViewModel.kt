/*
 * The screen's preset levels are written to the connected earbuds. On creation the selections take
 * the earbuds' current levels and mode. Each change handler then reads its selection and passes it
 * to updateLevelForProfile, which queues a level write followed by an audio-mode write.
 */
package presets

import ambient.EarbudsWrites
import ambient.setActiveAudioMode
import app.ui.base.ViewModelFactoryHelper
import nl.cynevo.t4.device.CynevoEarbuds

/**
 * View model of the ambient-awareness presets screen: each preset's level is set on the connected
 * earbuds and its audio mode made active, so that the user hears the chosen level.
 */
class AmbientAwarenessPresetsViewModel : ViewModelFactoryHelper() {
    val ambientAwarenessPresetsViewData = AmbientAwarenessPresetsViewData()

    private val writes = EarbudsWrites()

    init {
        // If no earbuds are connected at creation, the selections stay null and both handlers do
        // nothing.
        connectedEarbuds.value?.let {
            ambientAwarenessPresetsViewData.ambientAwarenessPresets1Selection.set(it.lastTransparencyLevel)
            ambientAwarenessPresetsViewData.ambientAwarenessPresets2Selection.set(it.pendingTransparencyLevel)
            ambientAwarenessPresetsViewData.selectedAudioMode.set(it.audioMode)
        }
    }

    fun updateLevelForProfile(mode: CynevoEarbuds.AudioMode, level: CynevoEarbuds.TransparencyLevel) {
        // Profile1 has no selection, but its two writes are still queued.
        when (mode) {
            CynevoEarbuds.AudioMode.Profile2 -> ambientAwarenessPresetsViewData.ambientAwarenessPresets1Selection.set(level)
            CynevoEarbuds.AudioMode.Profile3 -> ambientAwarenessPresetsViewData.ambientAwarenessPresets2Selection.set(level)
            CynevoEarbuds.AudioMode.Profile1 -> {}
        }
        // When the earbuds are gone, done receives false, so the write still reports a result.
        writes.add { done -> connectedEarbuds.value?.setTransparencyLevel(mode, level, done) ?: done.onResult(false) }
        writes.add { done -> connectedEarbuds.value?.setActiveAudioMode(mode, done) ?: done.onResult(false) }
    }

    suspend fun handleAmbientAwarenessPresets1SelectionChangeEvent() {
        // A null selection means no level has been chosen yet, so nothing is written.
        ambientAwarenessPresetsViewData.ambientAwarenessPresets1Selection.latestValue?.let {
            updateLevelForProfile(CynevoEarbuds.AudioMode.Profile2, it)
        }
    }

    suspend fun handleAmbientAwarenessPresets2SelectionChangeEvent() {
        ambientAwarenessPresetsViewData.ambientAwarenessPresets2Selection.latestValue?.let {
            updateLevelForProfile(CynevoEarbuds.AudioMode.Profile3, it)
        }
    }
}
