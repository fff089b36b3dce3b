package presets

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import nl.cynevo.t4.device.CynevoEarbuds
import viewdata.BaseViewData

/**
 * The presets screen's state: the level chosen for preset 1 (Profile2) and preset 2 (Profile3),
 * and whether the controls are disabled (earbuds gone).
 */
class AmbientAwarenessPresetsViewData : BaseViewData() {
    val ambientAwarenessPresets1Selection = LevelSelection()
    val ambientAwarenessPresets2Selection = LevelSelection()
    val disableUiComponents = ObservableBoolean(false)

    /** The sliders' binding reads the two selections, and the active mode, under these names. */
    @JvmField val leftLevel: ObservableField<CynevoEarbuds.TransparencyLevel> = ambientAwarenessPresets1Selection
    @JvmField val rightLevel: ObservableField<CynevoEarbuds.TransparencyLevel> = ambientAwarenessPresets2Selection
    @JvmField val selectedAudioMode = ObservableField<CynevoEarbuds.AudioMode>()

    class LevelSelection : ObservableField<CynevoEarbuds.TransparencyLevel>() {
        val latestValue: CynevoEarbuds.TransparencyLevel?
            get() = get()
    }
}
