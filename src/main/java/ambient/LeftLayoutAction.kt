package ambient

import com.galvemex.sennheiser.tvclear.ui.common.input.ambientawareness.AmbientAwarenessSlider

/**
 * Once the slider is laid out, its caption may be as wide as the slider.
 */
class LeftLayoutAction(private val slider: AmbientAwarenessSlider) : (AmbientAwarenessSlider) -> Unit {
    override fun invoke(view: AmbientAwarenessSlider) {
        slider.viewData.maxTitleWidth.set(view.width)
    }
}
