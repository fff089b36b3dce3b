/*
 * Binds a layout holding a toolbar, a list and a primary button, using the double-tap options view
 * model kept by RecyclerToolbarBinding3. The constructor maps the views into slots, tags itself on
 * the root and sets dirty bit 4, so the first executeBindings pass attaches clickHandler to the
 * button. Setting the view model only sets bit 2 and requests a rebind; executeBindings never
 * reads it, and onPositionClicked fetches it at click time to call saveAndClose. All dirty-bit
 * reads and writes lock this object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import app.doubletap3.DoubleTapOptionsView;
import ui.click.PositionClickListener;

public final class ButtonRecyclerBinding extends RecyclerToolbarBinding3 implements PositionClickListener.Callback {

    /**
     * Maps the ids of views without binding expressions to their slots in the bindings array;
     * slots 0 and 1, the root and the button, are found through their binding tags instead.
     */
    public static final SparseIntArray VIEW_IDS;
    public final SennheiserPrimaryButton button;
    public final PositionClickListener clickHandler;
    /**
     * Bit 4 means the click listener must be attached and bit 2 means the view model was replaced;
     * the constructor overwrites the initial -1 with 4.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 2);
        VIEW_IDS.put(R.id.recycler, 3);
        VIEW_IDS.put(R.id.button_container, 4);
    }

    public ButtonRecyclerBinding(DataBindingComponent component, View view) {
        // Five slots cover the root, button, toolbar, recycler and button container.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, VIEW_IDS));
    }

    private ButtonRecyclerBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (RecyclerView) bindings[3], (SennheiserToolbar) bindings[2]);
        LinearLayout buttonContainer = (LinearLayout) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.button = (SennheiserPrimaryButton) bindings[1];
        this.button.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickHandler = new PositionClickListener(this, 1);
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClicked(final int n) {
        final DoubleTapOptionsView viewModel = this.viewModel;
        if (viewModel != null) viewModel.saveAndClose();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass schedules another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 4 touches a view, and only the constructor and invalidateAll set it, so the
        // listener is attached once per full invalidation.
        if ((flags & 0x00000004L) != 0) {
            button.setOnClickListener(clickHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return ((dirtyFlags != 0))
                    ? true : false;
        }

    }

    @Override
    public final void setViewModel(@Nullable final DoubleTapOptionsView model) {
        viewModel = model;
        synchronized (this) {
            dirtyFlags |= 0x00000002;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, final Object object, int n1) {
        // No observable fields are registered, so there is never anything to react to.
        return false;
    }

    @Override
    public final void resetState() {

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 5 is the view model's variable id, matching notifyPropertyChanged(5) in setViewModel.
        if (5 == variableId) {
            setViewModel((DoubleTapOptionsView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }
}
