/*
 * Binds a layout of a toolbar and a RecyclerView that has no variables to apply: setItems ignores
 * its argument, setVariable accepts no id, and executeBindings only clears the dirty flag. The
 * views are still resolved and passed to ToolbarRecyclerBaseBinding, and the binding is stored on
 * the root view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;
import ui.betacode.ItemList;

public final class RecyclerToolbarBinding2 extends ToolbarRecyclerBaseBinding {

    /**
     * Ids fill slot 1 (toolbar) and slot 2 (recycler). Slot 0 is the root layout, found through
     * its tag.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.recycler, 2);
    }

    public RecyclerToolbarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private RecyclerToolbarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view
                , (RecyclerView) bindings[2]
                , (SennheiserToolbar) bindings[1]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x4 only makes hasPendingBindings report true until the first executeBindings clears
            // it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // There is no view work, so a pass just resets the flag to 0.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The list passed in is neither stored nor given to the RecyclerView by this method.
     */
    @Override
    public final void setItems(ItemList Items) {
    }

    @Override
    public final void setOtherVariable() {}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so any variable set by id is rejected.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
