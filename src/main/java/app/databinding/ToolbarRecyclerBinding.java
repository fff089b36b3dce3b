/*
 * Binding for the toolbar-and-list layout that binds no variables. It maps the root, toolbar and
 * recycler views, and its only state is a pending flag that executeBindings clears. setVariable
 * accepts no id and onFieldChange ignores every change, so the views stay as the calling code
 * configures them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

public final class ToolbarRecyclerBinding extends ListToolbarBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is the toolbar and slot 2 the recycler, after root 0; mapBindings below allots 3
        // slots.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycler, 2);
    }
    public long dirtyFlags = -1L;

    public ToolbarRecyclerBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ToolbarRecyclerBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (RecyclerView)bindings[2], (SennheiserToolbar)bindings[1]);

        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Bit 0x2 is the only flag used; it keeps hasPendingBindings true until the first
            // executeBindings.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void refresh() {}

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so binding just clears the pending flag.
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No id maps to a setter, so every call returns false.
        variableSet = false;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
