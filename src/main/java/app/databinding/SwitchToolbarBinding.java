/*
 * Abstract binding for the privacy layout that exposes a switch and a toolbar and holds a
 * TapHandler and a DeviceState model for a subclass to apply. The action and state accessors are
 * aliases: getActionModel and getStateModel return the same fields as getViewModel and
 * getSwitchViewModel. Their setters call the abstract setters, so the subclass's change handling
 * runs whichever name is used.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.input.SennheiserSwitch;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import app.ui.listeners.DeviceState;
import app.ui.listeners.TapHandler;

public abstract class SwitchToolbarBinding extends ViewDataBinding {
    protected TapHandler viewModel;
    protected DeviceState switchViewModel;
    public final SennheiserSwitch switchView;
    public final SennheiserToolbar toolbar;

    public SwitchToolbarBinding(Object localFieldId, View view, SennheiserSwitch SennheiserSwitch, SennheiserToolbar toolbar) {
        // One observable slot is reserved for the subclass.
        super(localFieldId, view, 1);
        this.switchView = SennheiserSwitch;
        this.toolbar = toolbar;
    }

    public abstract void setSwitchViewModel(DeviceState DeviceState);

    public abstract void setViewModel(TapHandler tapHandler);

    public DeviceState getSwitchViewModel() {
        return switchViewModel;
    }

    public TapHandler getViewModel() {
        return viewModel;
    }

    public TapHandler getActionModel() {
        return viewModel;
    }

    public void setActionModel(TapHandler actionModel) {
        setViewModel(actionModel);
    }

    public DeviceState getStateModel() {
        return switchViewModel;
    }

    public void setStateModel(DeviceState stateModel) {
        setSwitchViewModel(stateModel);
    }

    public static SwitchToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_privacy, root, attachToRoot, null);
    }
}
