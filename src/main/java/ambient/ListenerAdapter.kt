package ambient

import androidx.databinding.InverseBindingListener
import com.galvemex.sennheiser.tvclear.ui.common.input.ambientawareness.AmbientAwarenessSlider

/** Passes the slider's level changes on to its two-way binding's listener. */
class ListenerAdapter(private val listener: InverseBindingListener) : AmbientAwarenessSlider.LevelChangeListener {
    override fun onLevelChanged() = listener.onChange()
}
