/*
 * Binds a screen with a primary button, toolbar, image and two texts to a BluetoothDisabledView,
 * whose requestEnableBluetooth runs when the button is clicked. Only the button gets bound
 * behavior: the first executeBindings, flagged by bit 0x4, attaches the click handler. Bit 0x2
 * from setItem causes a rebind that only clears the flags. No observables are registered, so
 * onFieldChange never asks for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import bluetooth.disabled.BluetoothDisabledView;
import ui.click.PositionClickListener;

public final class PrimaryButtonScreenBinding extends ToolbarItemBaseBinding implements
        PositionClickListener.Callback {
    /**
     * Views located by ID go to slots 2 to 5 of the mapped array; slots 0 and 1 hold the tagged
     * root layout and primary button.
     */
    public static final SparseIntArray TAG_VIEW_IDS = new SparseIntArray();

    static {
        TAG_VIEW_IDS.put(R.id.toolbar, 2);
        TAG_VIEW_IDS.put(com.karumi.dexter.R.id.image, 3);
        TAG_VIEW_IDS.put(com.karumi.dexter.R.id.title, 4);
        TAG_VIEW_IDS.put(R.id.text_1, 5);
    }

    public final PositionClickListener clickHandler;
    public final SennheiserPrimaryButton primaryButton;
    public long dirtyFlags = -1L;

    public PrimaryButtonScreenBinding(
            final DataBindingComponent bindingComponent,
            final View root
    ) {
        // Six slots, enough for the highest mapped index of 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, TAG_VIEW_IDS));
    }

    // Receives the layout's views, mapped once by the public constructor.
    private PrimaryButtonScreenBinding(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] views
    ) {
        super(bindingComponent, root, (SennheiserToolbar) views[2]);
        LottieAnimationView imageView = (LottieAnimationView) views[3];
        TextView longTextView = (TextView) views[5];
        TextView titleTextView = (TextView) views[4];
        ConstraintLayout mboundView0 = (ConstraintLayout) views[0];
        mboundView0.setTag((Object) null);
        primaryButton = (SennheiserPrimaryButton) views[1];
        primaryButton.setTag((Object) null);
        // Storing the binding on the root lets DataBindingUtil.getBinding return it for this view.
        root.setTag(R.id.dataBinding, (Object) this);
        clickHandler = new PositionClickListener(this, 1);

        synchronized (this) {
            // Bit 0x4 alone marks the first bind, the only state in which executeBindings attaches
            // the click handler.
            dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        return false;
    }

    @Override
    public final void onPositionClicked(int n) {
        // The item is read at click time, so a click before setItem, or after a null item, does
        // nothing.
        final BluetoothDisabledView viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.requestEnableBluetooth();
        }
    }

    @Override
    public final void executeBindings() {
        final long lastDirtyFlags;
        synchronized (this) {
            lastDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only the first pass acts; later passes from setItem just clear the flags, since the
        // listener reads the item itself when clicked.
        if ((lastDirtyFlags & 0x4L) != 0x0L) {
            this.primaryButton.setOnClickListener(this.clickHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public final void invalidateAll() {
    }

    @Override
    public final void setItem(final BluetoothDisabledView viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setOtherVariable() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns false, so the item can only be supplied through setItem.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
