/*
 * Abstract binding for a layout with one primary button. It holds a list model as the action
 * handler and a list item model as the view model; subclasses set both and the getters expose
 * them. The base class tracks one observable slot, and inflate builds the configuration sleeve
 * layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;

import list.ListItemModel;
import list.ListModel;

public abstract class PrimaryButtonBinding3 extends ViewDataBinding {
    protected ListModel actionHandler;
    
    public final SennheiserPrimaryButton button;
    
    protected ListItemModel viewModel;
    
    public PrimaryButtonBinding3(final Object o, final View view, final SennheiserPrimaryButton button) {
        super(o, view, 1);
        this.button = button;
    }
    
    public abstract void setActionHandler(final ListModel actionHandler);
    
    public abstract void setViewModel(final ListItemModel viewModel);

    public ListModel getActionHandler() {
        return actionHandler;
    }

    public ListItemModel getViewModel() {
        return viewModel;
    }

    /**
     * Passing null as the component lets the data binding runtime use its default binding
     * component.
     */
    public static PrimaryButtonBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.fragment_configuration_sleeve, root, attachToRoot, null);
    }
}
