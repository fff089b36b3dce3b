/*
 * Abstract base for the configure-switch-on layout. It holds the primary button plus a
 * ButtonViewModel and a JalteVanViewData, which subclasses apply through the abstract setters.
 * PrimaryButtonBinding4 uses the first for clicks and the second for the button's state.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.jaltevan.ButtonViewModel;
import app.jaltevan.JalteVanViewData;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;

public abstract class PrimaryButtonBaseBinding extends ViewDataBinding {

    public final SennheiserPrimaryButton button;
    protected ButtonViewModel viewModel;
    protected JalteVanViewData stateViewModel;

    public PrimaryButtonBaseBinding(Object _bindingComponent, View _root, SennheiserPrimaryButton button) {
        // One observable slot, which PrimaryButtonBinding4 uses for the state's ObservableBoolean.
        super(_bindingComponent, _root, 1);
        this.button = button;
    }

    public abstract void setViewModel(ButtonViewModel viewModel);

    public abstract void setStateViewModel(JalteVanViewData stateViewModel);

    public ButtonViewModel getViewModel() {
        return viewModel;
    }

    public JalteVanViewData getStateViewModel() {
        return stateViewModel;
    }

    /**
     * Inflates fragment_configure_switch_on with no binding component. Which subclass comes back
     * is decided by the library's layout mapping.
     */
    public static PrimaryButtonBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.fragment_configure_switch_on, root, attachToRoot, null);
    }
}
