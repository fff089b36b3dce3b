/*
 * Binds a view model's observable boolean state and a callbacks object to a layout with a label, a
 * primary button and a progress bar. Setters store the value, set a dirty bit and request a
 * rebind. A change to the registered ObservableBoolean comes in through onFieldChange and sets its
 * own bit. executeBindings reads and clears the bits under the lock, then updates only the views
 * those bits cover. Clicks go through two PositionClickListener instances that call back into
 * onPositionClicked, which reads the current callbacks at the moment of the click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import bullets.BulletCallbacks;
import bullets.BulletsViewModel;
import ui.click.PositionClickListener;

public final class BulletListBinding extends TextButtonToolbarBinding implements PositionClickListener.Callback {

    /**
     * Maps layout ids to slots 4 to 9 of the array that mapBindings fills; slots 0 to 3 hold the
     * tagged views that the constructor casts.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.toolbar, 4);
        viewIds.put(com.karumi.dexter.R.id.image, 5);
        viewIds.put(com.karumi.dexter.R.id.title, 6);
        viewIds.put(R.id.bullet_1, 7);
        viewIds.put(R.id.bullet_2, 8);
        viewIds.put(R.id.bullet_3, 9);
    }
    /**
     * Bit 0x1 marks a state change, 0x2 a new view model, 0x4 new callbacks and 0x8 a full rebind.
     * Every read and write of this field happens inside synchronized (this).
     */
    public long DIRTY_FLAGS = -1L;
    public final ProgressBar progress;
    public final PositionClickListener secondaryClickHandler;
    public final PositionClickListener primaryClickHandler;

    public BulletListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
    }

    // The views are looked up first so they can be handed to the super constructor.
    private BulletListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (SennheiserPrimaryButton) bindings[2], (SennheiserToolbar) bindings[4]
        );
        this.label.setTag(null);
        this.primaryButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progress = (ProgressBar) bindings[3];
        this.progress.setTag(null);
        // Lets the library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        secondaryClickHandler = new PositionClickListener(this, 2);
        primaryClickHandler = new PositionClickListener(this, 1);
        synchronized (this) {
            // Only bit 0x8 is set, and 0x8 lies inside the 0xb mask, so the first executeBindings
            // both attaches the click listeners and reads the state.
            DIRTY_FLAGS = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceState(androidx.databinding.ObservableBoolean DeviceState, int fieldId) {
        // Field id 0 means the whole observable changed, which is how an ObservableBoolean reports
        // set(). Any other id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    DIRTY_FLAGS |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onPositionClicked(int position) {
        switch(position) {
            case 1: {
                // The callbacks are read when the click happens, so a later setItem takes effect
                // without the listeners being rebound.
                final BulletCallbacks item = buttonCallbacks;
                if(item != null) item.onPrimaryClick();
                break;
            }
            case 2: {
                final BulletCallbacks item = buttonCallbacks;
                if(item != null) item.onSecondaryClick();
                break;
            }
        }
    }


    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.DIRTY_FLAGS;
            this.DIRTY_FLAGS = 0L;
        }
        final BulletsViewModel device = this.viewModel;
        androidx.databinding.ObservableBoolean deviceState = null;
        // 0xb covers bits 0x1, 0x2 and 0x8. A state change, a new view model or a full rebind
        // therefore recomputes the state views, while 0x4 alone changes nothing here.
        final long stateFlags = dirtyFlags & 0xbL;
        boolean deviceStatePressConfigSet = false;
        boolean deviceStateLoading;

        if (stateFlags != 0) {
                if(device != null) deviceState = device.state;
                // Registering again on each pass moves the slot 0 listener to the current view
                // model's state, or drops it when the state is null.
                updateRegistration(0, deviceState);
                if(deviceState != null) {
                    deviceStatePressConfigSet = deviceState.get();
                }
                // Example: state true gives loading true and a disabled button. State false, or no
                // view model at all, gives loading false and an enabled button.
                deviceStateLoading = deviceStatePressConfigSet;
                deviceStatePressConfigSet ^= true;
        } else {
                deviceStateLoading = false;
        }

        if ((dirtyFlags & 0x8L) != 0) {
                // Label clicks reach onPrimaryClick through position 1, and button clicks reach
                // onSecondaryClick through position 2.
                this.label.setOnClickListener(this.primaryClickHandler);
                this.primaryButton.setOnClickListener(this.secondaryClickHandler);
        }
        if (stateFlags != 0) {
                this.primaryButton.setEnabled(deviceStatePressConfigSet);
                BindingAdapters.setVisible(this.progress, deviceStateLoading);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (DIRTY_FLAGS != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setItem(BulletCallbacks Item) {
        this.buttonCallbacks = Item;
        synchronized(this) {
            DIRTY_FLAGS |= 0x4L;
        }
        // 5 and 6 are the variable ids that setVariable routes to setItem and setDevice.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setDevice(BulletsViewModel Device) {
        this.viewModel = Device;
        synchronized(this) {
            DIRTY_FLAGS |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setItem((BulletCallbacks) variable);
        }
        else if (6 == variableId) {
            setDevice((BulletsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 8; every mask in executeBindings includes 8, so this
            // one bit re-runs all of its blocks.
            DIRTY_FLAGS = 8L;
        }
        requestRebind();
    }
}
