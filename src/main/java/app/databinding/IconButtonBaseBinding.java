/*
 * Abstract base for the primary icon button layout. It holds the iconState view data and leaves
 * applying it to setIconState in subclasses such as IconButtonItemBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryIconButton;

public abstract class IconButtonBaseBinding extends ViewDataBinding {
    public static final int INITIAL_VALUE;
    protected SennheiserPrimaryIconButton.ViewData iconState;

    static {
        INITIAL_VALUE = 0;
    }

    public IconButtonBaseBinding(View _root, Object _bindingComponent) {
        // Reserves three observable slots, which IconButtonItemBinding uses for the icon, text and
        // enabled fields.
        super(_bindingComponent, _root, 3);
    }

    public abstract void setIconState(SennheiserPrimaryIconButton.ViewData iconState);

    public SennheiserPrimaryIconButton.ViewData getIconState() {
        return iconState;
    }

    /**
     * Inflates view_button_icon_primary with no binding component. The class returned is chosen by
     * the library's layout mapping.
     */
    public static IconButtonBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.view_button_icon_primary, root, attachToRoot, null);
    }
}
