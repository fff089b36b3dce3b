/*
 * Binds a toolbar screen with two buttons to a ToolbarPresenter by routing each button's clicks
 * through a PositionClickListener back into onPositionClicked, which picks the presenter call by
 * position. The constructor maps the layout's views, wires the two listeners and sets bit 4 so the
 * first executeBindings attaches them. setToolbarPresenter only stores the presenter and sets bit
 * 2. Each click reads the presenter field when it happens, so a presenter set or replaced after
 * binding takes effect without reattaching listeners, and clicks before one is set are ignored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserSecondaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import toolbars.ToolbarPresenter;
import ui.click.PositionClickListener;

public final class ButtonsToolbarBinding extends ToolbarBinding2 implements PositionClickListener.Callback {
    /**
     * Maps view ids to slots in the array mapBindings returns; slots 1 and 2 are not listed here,
     * so the two buttons are found by their layout binding tags instead.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 4 means the listeners need attaching and bit 2 means the presenter changed; the
     * constructor replaces this -1 start with 4.
     */
    public long dirtyFlags = -1L;
    public final SennheiserSecondaryButton secondaryButton;
    public final SennheiserPrimaryButton primaryButton;
    public final PositionClickListener secondaryClickListener;
    public final PositionClickListener primaryClickListener;
    static {
        VIEW_ID_INDEX.put(R.id.toolbar, 3);
        VIEW_ID_INDEX.put(com.karumi.dexter.R.id.image, 4);
        VIEW_ID_INDEX.put(com.karumi.dexter.R.id.title, 5);
        VIEW_ID_INDEX.put(R.id.text_1, 6);
        VIEW_ID_INDEX.put(R.id.button_container, 7);
    }

    public ButtonsToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Eight slots: 0 is the root, 1 and 2 are the tagged buttons, and 3 to 7 are the id-mapped
        // views from VIEW_ID_INDEX.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, VIEW_ID_INDEX));
    }

    // Receives the views mapped once by the public constructor.
    private ButtonsToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (SennheiserToolbar) bindings[3]);
        LinearLayout linearLayout = (LinearLayout) bindings[7];
        LottieAnimationView lottieAnimationView = (LottieAnimationView) bindings[4];
        TextView textView = (TextView) bindings[6];
        TextView textView2 = (TextView) bindings[5];
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the layout binding tag once mapBindings has used it to find the view.
        mboundView0.setTag(null);
        this.secondaryButton = (SennheiserSecondaryButton) bindings[1];
        this.secondaryButton.setTag(null);
        this.primaryButton = (SennheiserPrimaryButton) bindings[2];
        this.primaryButton.setTag(null);
        // Stores this binding on the root view so the library can return it for that view later
        // instead of binding again.
        view.setTag(R.id.dataBinding, this);
        // The number is the position handed back to onPositionClicked: 2 requests permissions and
        // 1 opens the rationale.
        this.secondaryClickListener = new PositionClickListener(this, 2);
        this.primaryClickListener = new PositionClickListener(this, 1);
        // Sets the dirty bits under the same lock that executeBindings and hasPendingBindings use,
        // then schedules the first bind.
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Reached from a PositionClickListener with the position it was created with. Position 1 opens
     * the permission rationale and position 2 requests permissions; any other value, or a null
     * presenter, does nothing.
     */
    @Override
    public final void onPositionClicked(int localFieldId) {
        switch (localFieldId) {
            case 1:
                ToolbarPresenter presenter = this.presenter;
                if (((presenter != null ? 1 : 0) != 0)) {
                    presenter.openPermissionRationale();
                    return;
                }
                return;
            case 2:
                presenter = this.presenter;
                if (((presenter != null ? 1 : 0) != 0)) {
                    presenter.requestPermissions();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void executeBindings() {
        // Takes and clears the dirty bits under the lock, so a change flagged while binding runs
        // is kept for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 4, set by the constructor, does work here; bit 2 from setToolbarPresenter needs
        // none because the listener reads the presenter when clicked.
        if ((dirtyFlags & 4) != 0) {
            // The secondary button gets the position 1 listener, so tapping it opens the
            // rationale; the primary button gets position 2, so tapping it requests permissions.
            this.secondaryButton.setOnClickListener(this.primaryClickListener);
            this.primaryButton.setOnClickListener(this.secondaryClickListener);
        }
    }

    /**
     * True while any bit is still set, for example 4 from construction until the first
     * executeBindings clears it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No observable fields are registered, so no field change ever marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int i, Object object, int i2) {
        return false;
    }

    @Override
    public final void invalidateAll() {
    }

    /**
     * Announces the presenter change as property 5, the same id setVariable accepts.
     */
    @Override
    public final void setToolbarPresenter(ToolbarPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    /**
     * Returns false for any id other than 5, so the caller knows the variable does not belong to
     * this layout; a value of the wrong type for id 5 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setToolbarPresenter((ToolbarPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
