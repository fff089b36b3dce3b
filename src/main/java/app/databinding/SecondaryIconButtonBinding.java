/*
 * Abstract binding for the view_button_icon_secondary layout that holds no view references, only
 * the icon-button view data that subclasses store through setIconButtonState and
 * getIconButtonState returns.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserSecondaryIconButton;

public abstract class SecondaryIconButtonBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public SennheiserSecondaryIconButton.ViewData iconButton;

    /**
     * Takes the view first and the binding component second, the reverse of the other bindings,
     * and passes them to the base constructor in its own order with four observable slots.
     */
    public SecondaryIconButtonBinding(final View view, final Object o) {
        super(o, view, 4);
    }

    public abstract void setIconButtonState(final SennheiserSecondaryIconButton.ViewData p0);

    public SennheiserSecondaryIconButton.ViewData getIconButtonState() {
        return iconButton;
    }

    public static SecondaryIconButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.view_button_icon_secondary, root, attachToRoot, null);
    }
}
