/*
 * Maps the settings list layout to its toolbar and RecyclerView and binds no data: executeBindings
 * only clears the dirty bits, no observable is registered and setPresenter stores nothing. The
 * constructor still sets bit 4 and requests a rebind, so hasPendingBindings reports true until the
 * first executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import settings.SettingsPresenter;

public final class RecyclerListBinding extends RecyclerBinding {
    /**
     * Slot 1 is the toolbar and slot 2 the recycler, both found by view id; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX =  new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_ID_INDEX.put(R.id.toolbar, 1);
        VIEW_ID_INDEX.put(R.id.recycler, 2);
    }

    public RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEW_ID_INDEX));
    }

    // Receives the views mapped once by the public constructor.
    private RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The recycler is passed up to RecyclerBinding, which keeps it as the public recycler
        // field.
        super(bindingComponent, view, (RecyclerView) bindings[2]);
        this.dirtyFlags = -1;
        SennheiserToolbar toolbar = (SennheiserToolbar) bindings[1];
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Nothing depends on the bits, so clearing them is the whole bind.
        synchronized (this) {
            this.dirtyFlags = 0;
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
    public final boolean onFieldChange(int i, Object object, int i2) {
        return false;
    }

    @Override
    public final void invalidateAll() {
    }

    @Override
    public final void setPresenter(SettingsPresenter settingsPresenter) {
    }

    /**
     * No variables are declared for this layout, so every id is reported as not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
