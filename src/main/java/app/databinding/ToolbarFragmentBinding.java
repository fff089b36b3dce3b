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

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.fragment_container, 2);
    }

    public long dirtyFlags;

    public ToolbarFragmentBinding(DataBindingComponent component, View root) {
        // Map slots 1 and 2 plus the root layout in slot 0 give an array size of 3, the highest
        // slot plus one.
        Object[] objs = ViewDataBinding.m(root, 3, ToolbarFragmentBinding.viewIdMap);
        FrameLayout frameLayout = (FrameLayout)objs[2];
        super(component, root, (SennheiserToolbar)objs[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)objs[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.p();
    }

    @Override
    public final void f() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean j() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void reset() {}
}
