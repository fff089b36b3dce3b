package ambient

import app.ui.base.ViewModelFactoryHelper
import nl.cynevo.t4.device.CynevoEarbuds

/**
 * View model of the ambient-awareness screen: the slider sets the level of Profile1 on the
 * connected earbuds, and the screen switches their audio mode.
 */
class AmbientViewModel : ViewModelFactoryHelper() {
    val stateModel = ToolbarViewState()

    private val writes = EarbudsWrites()

    init {
        stateModel.transparency.set(connectedEarbuds.value?.transparencyLevel)
    }

    fun setTransparency(level: CynevoEarbuds.TransparencyLevel) {
        writes.add { done ->
            connectedEarbuds.value?.setTransparencyLevel(CynevoEarbuds.AudioMode.Profile1, level, done) ?: done.onResult(false)
        }
    }

    fun setAudioMode(mode: CynevoEarbuds.AudioMode) {
        writes.add { done -> connectedEarbuds.value?.setActiveAudioMode(mode, done) ?: done.onResult(false) }
    }
}
