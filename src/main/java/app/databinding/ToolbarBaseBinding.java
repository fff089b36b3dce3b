/*
 * Abstract base for toolbar layouts such as AnimatedButtonBinding, keeping the toolbar view and a
 * ToolbarItem that subclasses store in setItem.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;
import toolbaritem.ToolbarItem;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

    public final SennheiserToolbar toolbar;
    public ToolbarItem viewModel;

    public ToolbarBaseBinding(Object _bindingComponent, View _root, SennheiserToolbar toolbar) {
        // A local field count of 0 means subclasses observe nothing and answer false from
        // onFieldChange.
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
    }

    public abstract void setItem(ToolbarItem viewModel);

    public abstract void setOtherVariable();

    public ToolbarItem getItem() {
        return viewModel;
    }
}
