package ambient

import android.view.View
import com.galvemex.sennheiser.tvclear.ui.common.input.ambientawareness.AmbientAwarenessSlider

/**
 * Once the slider's track has its width, the thumb moves to the current level's step.
 */
class ThumbLayoutAction(private val slider: AmbientAwarenessSlider) : (View) -> Unit {
    override fun invoke(view: View) = slider.updateThumbPosition()
}
