/*
 * Binds a layout holding an edit field and a primary button, passing both views to the base class.
 * It declares no variables and observes no fields, so setVariable always returns false,
 * onFieldChange never reports a change, and executeBindings only clears the pending bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sennheiser.tvclear.R;

public final class InputButtonBinding extends PrimaryButtonTextBinding {
    public long dirtyFlags;
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.input, 1);
        VIEW_IDS.put(R.id.button, 2);
    }
    public InputButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 3 slots: the root at 0 and, through VIEW_IDS, input at 1 and button at
        // 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }
    private InputButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton) bindings[2]
            , (com.galvemex.sennheiser.tvclear.ui.common.input.SennheiserEditText) bindings[1]
            );
        this.dirtyFlags = -1L;
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit; it keeps hasPendingBindings true until the first
                // executeBindings pass clears it.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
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

    @Override
    public final void refresh() {}
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x2 again only makes hasPendingBindings true until the next pass, which
            // updates nothing.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
