/*
 * Abstract binding base for a layout with a primary button and a toolbar. It keeps both views as
 * public final fields and holds a callbacks item, which subclasses receive through setItem. The
 * static inflate builds the binding from one fixed layout resource.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import viewmodel.ButtonCallbacks;

public abstract class ButtonToolbarBinding extends ViewDataBinding {
    public final SennheiserPrimaryButton primaryButton;
    public final SennheiserToolbar toolbar;
    protected ButtonCallbacks item;
    public ButtonToolbarBinding(final Object _bindingComponent, final View _root, final SennheiserPrimaryButton primaryButton,
            final SennheiserToolbar toolbar) {
        // The 0 passed up reserves no observable slots, so no field-change callbacks ever reach
        // this binding.
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.toolbar = toolbar;
    }

    public abstract void setItem(final ButtonCallbacks item);

    public ButtonCallbacks getItem() {
        return item;
    }

    public static ButtonToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_onboarding_location_permission_rationale, root, attachToRoot, null);
    }
}
