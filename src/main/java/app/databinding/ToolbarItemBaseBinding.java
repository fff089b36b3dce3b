/*
 * Abstract base for the Bluetooth-disabled screen binding, keeping its toolbar and a
 * BluetoothDisabledView set through the abstract setItem. viewModel is public, so it can also be
 * written directly, which bypasses any rebind a subclass setter would request.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import bluetooth.disabled.BluetoothDisabledView;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

public abstract class ToolbarItemBaseBinding extends ViewDataBinding {

    public final SennheiserToolbar toolbar;
    public BluetoothDisabledView viewModel;

    public ToolbarItemBaseBinding(Object _bindingComponent, View _root, SennheiserToolbar toolbar) {
        // Zero observable slots are reserved.
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
    }

    public abstract void setItem(BluetoothDisabledView viewModel);

    public abstract void setOtherVariable();

    public BluetoothDisabledView getItem() {
        return viewModel;
    }

    /**
     * Inflates activity_bluetooth_disabled with no binding component. The subclass returned comes
     * from the library's layout mapping.
     */
    public static ToolbarItemBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_bluetooth_disabled, root, attachToRoot, null);
    }
}
