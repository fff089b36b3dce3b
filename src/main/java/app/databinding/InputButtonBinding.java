package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sennheiser.tvclear.R;

/**
 * Binds a layout with no variables. The only dirty bit is 0x2, the initial bind, and f() sets
 * nothing on the views.
 */
public final class InputButtonBinding extends PrimaryButtonTextBinding {
    public long dirtyFlags;
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.input, 1);
        VIEW_IDS.put(R.id.button, 2);
    }
    public InputButtonBinding(androidx.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(root, 3, VIEW_IDS));
    }
    private InputButtonBinding(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton) bindings[2]
            , (com.galvemex.sennheiser.tvclear.ui.common.input.SennheiserEditText) bindings[1]
            );
        this.dirtyFlags = -1L;
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        p();
    }
    @Override
    public final boolean j() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void refresh() {}
    @Override
    public final void f() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
