/*
 * Abstract binding for the Bluetooth permission rationale layout that holds its primary button,
 * its toolbar and a BluetoothPermissionRationaleView presenter. The superclass gets no observable
 * slots. A subclass stores the presenter through setPresenter and does the view work, and inflate
 * returns the binding the library produces for that layout, typed as this class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import onboarding.bluetooth.BluetoothPermissionRationaleView;

public abstract class PrimaryButtonToolbarBinding extends ViewDataBinding {
    protected BluetoothPermissionRationaleView presenter;
    public final SennheiserPrimaryButton primaryButton;
    public final SennheiserToolbar toolbar;

    public PrimaryButtonToolbarBinding(Object localFieldId, View view, SennheiserPrimaryButton SennheiserPrimaryButton, SennheiserToolbar toolbar) {
        super(localFieldId, view, 0);
        this.primaryButton = SennheiserPrimaryButton;
        this.toolbar = toolbar;
    }

    public abstract void setPresenter(BluetoothPermissionRationaleView bluetoothPermissionRationaleView);

    public abstract void invalidateAll();

    public BluetoothPermissionRationaleView getPresenter() {
        return presenter;
    }

    public static PrimaryButtonToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_onboarding_bluetooth_permission_rationale, root, attachToRoot, null);
    }
}
