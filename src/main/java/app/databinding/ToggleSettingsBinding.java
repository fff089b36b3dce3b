/*
 * Binds a settings screen whose switch mirrors a device access state and whose button reaches the
 * tap handler. The switch view model supplies an observable access field; setting the model or a
 * change in that field sets dirty bits, and executeBindings checks the switch only when the access
 * value equals AccessState.Allowed. The tap handler set through setViewModel is read when the
 * button is clicked, and the button's listener is attached on passes that include bit 8.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.setup.AccessState;
import app.ui.listeners.DeviceState;
import app.ui.listeners.TapHandler;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.HtmlTextView;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserSecondaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.input.SennheiserSwitch;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import ui.click.PositionClickListener;

public final class ToggleSettingsBinding extends SwitchToolbarBinding implements PositionClickListener.Callback {
    /**
     * These ids take slots 3 to 11 of the mapped array; the constructor reads slots 0 to 2 as the
     * root, the switch and the button mboundView2.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final PositionClickListener buttonListener;
    public final SennheiserSecondaryButton mboundView2;
    /**
     * Dirty bits: 1 access field changed, 2 switch view model set, 4 tap handler set, 8 rebind
     * all. Mask 11 = 8|2|1 drives the switch; no mask includes 4, because the handler is used only
     * at click time.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(com.karumi.dexter.R.id.title, 4);
        viewIdMap.put(R.id.text_1, 5);
        viewIdMap.put(R.id.text_2, 6);
        viewIdMap.put(R.id.bullet_1, 7);
        viewIdMap.put(R.id.bullet_2, 8);
        viewIdMap.put(R.id.bullet_3, 9);
        viewIdMap.put(R.id.toggle_container, 10);
        viewIdMap.put(R.id.button_container, 11);
    }

    public ToggleSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The layout's views are mapped once and handed to the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    private ToggleSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        // The casts below fix the view types; a layout whose views don't match them fails here
        // with a ClassCastException.
        super(bindingComponent, root, (SennheiserSwitch) views[1], (SennheiserToolbar) views[3]);
        TextView textView3 = (TextView) views[7];
        TextView textView4 = (TextView) views[8];
        TextView textView5 = (TextView) views[9];
        LinearLayout linearLayout2 = (LinearLayout) views[11];
        TextView textView6 = (TextView) views[5];
        HtmlTextView htmlTextView7 = (HtmlTextView) views[6];
        TextView textView8 = (TextView) views[4];
        CardView cardView9 = (CardView) views[10];
        this.switchView.setTag((Object) null);
        ((ConstraintLayout) views[0]).setTag((Object) null);
        this.mboundView2 = (SennheiserSecondaryButton) views[2];
        this.mboundView2.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // The only listener, with position 1; onPositionClicked does not look at the position.
        this.buttonListener = new PositionClickListener(this, 1);
        synchronized (this) {
            // Bit 8 alone makes the first pass set the switch and attach the button listener.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // ui.click.PositionClickListener.Callback
    public final void onPositionClicked(int position) {
        // A null tap handler makes the button click do nothing; otherwise it calls
        // openPrivacyPolicy.
        TapHandler tapHandler = this.viewModel;
        if ((tapHandler != null ? 1 : 0) != 0) {
            tapHandler.openPrivacyPolicy();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        boolean switchViewModelDeviceStateAllowedJavaLangBooleanTrue = false;
        long dirtyFlags2;
        // Taking and clearing the bits under the lock lets a change reported during this pass set
        // new bits for the next one.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeviceState switchViewModelDeviceState = this.switchViewModel;
        if ((dirtyFlags2 & 11) != 0) {
            AccessState switchViewModelDeviceStateAllowed = null;
            androidx.databinding.ObservableField switchViewModelDeviceStateAccessField = switchViewModelDeviceState != null ? switchViewModelDeviceState.access : null;
            // Registers the access field as local id 0, matched in onFieldChange; a null view
            // model passes null and drops the registration.
            updateRegistration(0, switchViewModelDeviceStateAccessField);
            // A null field or value compares unequal to Allowed, as does any other AccessState, so
            // in those cases the switch ends unchecked.
            if ((switchViewModelDeviceStateAccessField != null ? (AccessState) switchViewModelDeviceStateAccessField.get() : switchViewModelDeviceStateAllowed) == AccessState.Allowed) {
                switchViewModelDeviceStateAllowedJavaLangBooleanTrue = true;
            }
        }
        if ((dirtyFlags2 & 11) != 0) {
            SennheiserSwitch sennheiserSwitch = this.switchView;
            // Example: access turns Allowed and onFieldChange sets bit 1; 1 & 11 is 1 so the
            // switch is checked here if it was not already, while 1 & 8 is 0 so the listener is
            // not set again.
            if (sennheiserSwitch.isChecked() != switchViewModelDeviceStateAllowedJavaLangBooleanTrue) {
                sennheiserSwitch.setChecked(switchViewModelDeviceStateAllowedJavaLangBooleanTrue);
            }
        }
        if ((dirtyFlags2 & 8) != 0) {
            this.mboundView2.setOnClickListener(this.buttonListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean changed = false;
        // Only local id 0, the access field, is registered; a field id of 0 sets bit 1 and returns
        // true, anything else returns false.
        if (localFieldId != 0) {
            return false;
        }
        androidx.databinding.ObservableField accessField = (androidx.databinding.ObservableField) observable;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override // app.databinding.SwitchToolbarBinding
    public final void setViewModel(TapHandler viewModel2) {
        this.viewModel = viewModel2;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // 5 and 6 are the ids setVariable maps to the tap handler and the switch view model.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override // app.databinding.SwitchToolbarBinding
    public final void setSwitchViewModel(DeviceState switchViewModel2) {
        this.switchViewModel = switchViewModel2;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((TapHandler) variable);
        }
        else if (6 == variableId) {
            setSwitchViewModel((DeviceState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 lies in both masks, so the next pass resets the switch and the button
            // listener.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }
}
