/*
 * Abstract binding for the ambient awareness presets screen, exposing a primary button, a left
 * slider, a right slider and a toolbar. It holds an action handler and a view data object that
 * subclasses set. The view data is kept in mController, which getViewModel returns. The base class
 * tracks three observable slots, and inflate builds the presets layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.input.ambientawareness.AmbientAwarenessSlider;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import ambient.AmbientAwarenessPresetsView;
import presets.AmbientAwarenessPresetsViewData;

public abstract class SliderBinding extends ViewDataBinding {
    protected AmbientAwarenessPresetsView mActionHandler;
    
    /**
     * Unlike the handler field, this one is public, and getViewModel reads it back instead of a
     * getter named after it.
     */
    public AmbientAwarenessPresetsViewData mController;
    
    public final SennheiserPrimaryButton primaryButton;
    
    public final AmbientAwarenessSlider leftSlider;
    
    public final AmbientAwarenessSlider rightSlider;
    
    public final SennheiserToolbar toolbar;
    
    public SliderBinding(final Object o, final View view, final SennheiserPrimaryButton primaryButton, final AmbientAwarenessSlider leftSlider, final AmbientAwarenessSlider rightSlider, final SennheiserToolbar toolbar) {
        // Three observable slots are reserved for the concrete binding's registrations.
        super(o, view, 3);
        this.primaryButton = primaryButton;
        this.leftSlider = leftSlider;
        this.rightSlider = rightSlider;
        this.toolbar = toolbar;
    }
    
    public abstract void setActionHandler(final AmbientAwarenessPresetsView actionHandler);
    
    public abstract void setViewModel(final AmbientAwarenessPresetsViewData viewModel);

    public AmbientAwarenessPresetsView getActionHandler() {
        return mActionHandler;
    }

    public AmbientAwarenessPresetsViewData getViewModel() {
        return mController;
    }

    public static SliderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_ambient_awareness_presets, root, attachToRoot, null);
    }
}
