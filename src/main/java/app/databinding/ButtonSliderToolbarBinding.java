/*
 * Abstract binding for the activity_ambient_awareness layout that holds its primary button,
 * awareness slider and toolbar. The two setters are left to a concrete subclass, while the getters
 * return the protected sliderState and toolbarState fields. inflate builds the layout through the
 * data binding framework.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ambient.SliderState;
import ambient.ToolbarViewState;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.input.ambientawareness.AmbientAwarenessSlider;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

public abstract class ButtonSliderToolbarBinding extends ViewDataBinding
{
    public final SennheiserPrimaryButton buttonView;
    public final AmbientAwarenessSlider sliderView;
    public final SennheiserToolbar toolbarView;
    protected SliderState sliderState;
    protected ToolbarViewState toolbarState;
    
    public ButtonSliderToolbarBinding(final Object o, final View view, final SennheiserPrimaryButton buttonView, final AmbientAwarenessSlider sliderView, final SennheiserToolbar toolbarView) {
        // Reserves one local observable id for a subclass to register.
        super(o, view, 1);
        this.buttonView = buttonView;
        this.sliderView = sliderView;
        this.toolbarView = toolbarView;
    }
    
    public abstract void setSliderState(final SliderState p0);
    
    public abstract void setToolbarState(final ToolbarViewState p0);

    public SliderState getSliderState() {
        return sliderState;
    }

    public ToolbarViewState getToolbarState() {
        return toolbarState;
    }

    public static ButtonSliderToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_ambient_awareness, root, attachToRoot, null);
    }
}
