/*
 * Concrete binding for a layout with a toolbar and a fragment container that binds no values. Both
 * setters inherited from ToolbarContainerBinding are empty, setVariable accepts no variable, and
 * executeBindings only clears the dirty bits. Its work is done in the constructor, which locates
 * the toolbar and registers this binding on the root view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import jalraren.ToolbarViewModel;

public final class ToolbarFragmentBinding2 extends ToolbarContainerBinding {

    /**
     * The toolbar goes to slot 1 and the fragment container to slot 2. Slot 0 is the tagged root,
     * so 3 slots are mapped.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    public long pendingFlags = -1L;

    static {
        VIEW_ID_MAP.put(R.id.toolbar, 1);
        VIEW_ID_MAP.put(R.id.fragment_container, 2);
    }

    public ToolbarFragmentBinding2(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, VIEW_ID_MAP));
    }

    private ToolbarFragmentBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (SennheiserToolbar) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.pendingFlags = 4L;
        }
        requestRebind();
    }

    @Override // app.databinding.ToolbarContainerBinding
    public final void setToolbarModel(ToolbarViewModel toolbarViewModel) {
    }

    @Override // app.databinding.ToolbarContainerBinding
    public final void clearListeners() {
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // No bits are tested; clearing them is what makes hasPendingBindings return false after a
        // bind.
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int id, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every variable id is rejected, so this always returns false.
        variableSet = false;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks the binding pending until the next executeBindings clears it.
            this.pendingFlags = 4L;
        }
        requestRebind();
    }
}
