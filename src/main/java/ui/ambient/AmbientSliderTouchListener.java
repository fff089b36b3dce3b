/*
 * Turns a horizontal touch position on the ambient-awareness slider into a transparency level.
 * When the slider's view data is enabled, the level is stored in the observable current level and
 * the thumb is moved. The level listener is notified only when the level differs from the previous
 * one. Every touch is consumed, whether or not the slider is enabled.
 */
package ui.ambient;

import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.ObservableField;

import com.galvemex.sennheiser.tvclear.ui.common.input.ambientawareness.AmbientAwarenessSlider;

import nl.cynevo.t4.device.CynevoEarbuds;

import java.util.Arrays;

public final class AmbientSliderTouchListener implements View.OnTouchListener {
    public final AmbientAwarenessSlider slider;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        AmbientAwarenessSlider ambientAwarenessSlider = this.slider;
        int n = AmbientAwarenessSlider.DEFAULT_FLAGS;
        if (ambientAwarenessSlider.viewData.enabled.get()) {
            // Keep the parent from taking over the gesture until the touch ends or is cancelled.
            ambientAwarenessSlider.binding.rightContainer.getParent().requestDisallowInterceptTouchEvent(true ^ Arrays.asList(3, 1).contains(event.getAction()));
            int sliderWidth = ambientAwarenessSlider.binding.rightContainer.getWidth();
            int thumbWidth = ambientAwarenessSlider.binding.getThumb().getWidth();
            // The x position is made relative to the container's left edge.
            float touchX = event.getX() - (float)ambientAwarenessSlider.binding.rightContainer.getLeft();
            // Touches left of half the thumb width map to Off. Otherwise the fraction of the width
            // is truncated to a whole percent, scaled by 7, truncated again and raised by one. For
            // example, a width of 700 and an x of 350 give 50%, then 0.5 * 7 = 3.5, truncated to
            // 3, so the result is fromInt(4).
            CynevoEarbuds.TransparencyLevel transparencyLevel = touchX < (float)(thumbWidth / 2) ?
                    CynevoEarbuds.TransparencyLevel.Off :
                    CynevoEarbuds.TransparencyLevel.fromInt(
                            (int)((int)(touchX / (float)sliderWidth * 100) / 100.0F * 7) + 1
                    );
            ObservableField<CynevoEarbuds.TransparencyLevel> levelField = ambientAwarenessSlider.viewData.currentLevel;
            CynevoEarbuds.TransparencyLevel prevTransparencyLevel = levelField.get();
            levelField.set(transparencyLevel);
            ambientAwarenessSlider.updateThumbPosition();
            // Comparing against the stored previous level means moves within one level do not
            // trigger repeated callbacks.
            if (transparencyLevel != prevTransparencyLevel) {
                AmbientAwarenessSlider.LevelChangeListener listener = ambientAwarenessSlider.levelListener;
                if (listener != null) {
                    listener.onLevelChanged();
                }
            }
            return true;
        }
        // Returning true consumes the touch even while the slider is disabled.
        return true;
    }

    public AmbientSliderTouchListener(AmbientAwarenessSlider ambientAwarenessSlider) {
        this.slider = ambientAwarenessSlider;
    }
}
