/*
 * Binds the Bluetooth permission rationale layout: a toolbar, an animation, texts and a primary
 * button whose click asks the BluetoothPermissionRationaleView presenter to request permissions.
 * The constructor maps six views, creates one PositionClickListener and sets bit 4, so the first
 * executeBindings attaches that listener to the button. setPresenter stores the presenter and sets
 * bit 2 without any view work, because the click handler reads the presenter field each time it
 * runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import onboarding.bluetooth.BluetoothPermissionRationaleView;

import ui.click.PositionClickListener;

public final class PrimaryButtonImageBinding extends PrimaryButtonToolbarBinding implements PositionClickListener.Callback {

    /**
     * Slots 2 to 5 come from view ids; slot 1, the primary button, is found by its binding tag and
     * handed to the superclass.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 4 means the listener needs attaching and bit 2 means the presenter changed; the
     * constructor sets this to -1, then to 4.
     */
    public long dirtyFlags;
    public final PositionClickListener clickListener;

    static {
        VIEW_ID_INDEX.put(R.id.toolbar, 2);
        VIEW_ID_INDEX.put(com.karumi.dexter.R.id.image, 3);
        VIEW_ID_INDEX.put(com.karumi.dexter.R.id.title, 4);
        VIEW_ID_INDEX.put(R.id.text_1, 5);
    }

    public PrimaryButtonImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEW_ID_INDEX));
    }

    // Receives the views mapped once by the public constructor.
    private PrimaryButtonImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass stores the button and toolbar, so primaryButton can be used right after
        // this call.
        super(bindingComponent, view, (SennheiserPrimaryButton) bindings[1], (SennheiserToolbar) bindings[2]);
        this.dirtyFlags = -1;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) bindings[3];
        TextView textView = (TextView) bindings[5];
        TextView textView2 = (TextView) bindings[4];
        // Removes the binding tag that mapBindings used to locate the button.
        this.primaryButton.setTag(null);
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new PositionClickListener(this, 1);
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Ignores the position since only one view is clickable; with no presenter the click is
     * dropped.
     */
    @Override
    public final void onPositionClicked(int i) {
        BluetoothPermissionRationaleView BluetoothPermissionRationaleView = this.presenter;
        if ((BluetoothPermissionRationaleView != null ? 1 : 0) != 0) {
            BluetoothPermissionRationaleView.requestPermissions();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 4 does work; a presenter change alone leaves the views as they are.
        if ((dirtyFlags & 4) != 0) {
            this.primaryButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void setPresenter(BluetoothPermissionRationaleView BluetoothPermissionRationaleView) {
        this.presenter = BluetoothPermissionRationaleView;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Announced as property 5, the id setVariable accepts.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
    }

    /**
     * Returns false for ids other than 5; for id 5 the value must be a
     * BluetoothPermissionRationaleView or the cast throws.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setPresenter((BluetoothPermissionRationaleView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
