package ambient

import androidx.databinding.InverseBindingListener
import com.galvemex.sennheiser.tvclear.ui.common.input.ambientawareness.AmbientAwarenessSlider

/**
 * Tells two-way data binding that the slider's level changed, so the bound field takes it.
 */
class ListenerAdapter(private val listener: InverseBindingListener) : AmbientAwarenessSlider.LevelChangeListener {
    override fun onLevelChanged() = listener.onChange()
}
