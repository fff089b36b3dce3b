/*
 * Binding for a layout with a toolbar and a fragment container and no bound values. Its rebind
 * pass only clears the dirty flags and setupToolbar does nothing, so the views keep whatever the
 * inflated layout gave them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

public final class ToolbarFragmentBinding extends ToolbarOnlyBinding  {

    /**
     * The toolbar fills slot 1 and the fragment container slot 2; slot 0 is the tagged root
     * layout.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.fragment_container, 2);
    }

    /**
     * Only bit 2 is ever set, by the constructor and by invalidateAll.
     */
    public long dirtyFlags;

    public ToolbarFragmentBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, ToolbarFragmentBinding.viewIdMap));
    }

    private ToolbarFragmentBinding(DataBindingComponent component, View root, Object[] objs) {
        super(component, root, (SennheiserToolbar)objs[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)objs[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is enough to make hasPendingBindings false; there is nothing to write
        // to the views.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setupToolbar() {}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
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
