package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.sennheiser.tvclear.R;

/**
 * Sets a LinearLayout weight sum from selectedIndex and an image level from mode.
 */
public final class LevelBarBinding extends SelectionBinding {

    /**
     * Bits: 1 is mode, 2 is selectedIndex, 4 is the initial pass covering both.
     */
    public long pendingFlags = -1L;

    public LevelBarBinding(e_2 component, View root) {
        this(component, root, ViewDataBinding.m(root, 2, null));
    }

    private LevelBarBinding(e_2 component, View root, Object[] bindings) {
        super(component, root, (LinearLayout) bindings[0], (ImageView) bindings[1]);
        this.container.setTag(null);
        this.iconView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.pendingFlags = 4L;
        }
        p();
    }

    @Override
    public final void setMode(int mode) {
        this.mode = mode;
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        e(4);
        p();
    }

    @Override
    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        synchronized (this) {
            this.pendingFlags |= 2L;
        }
        e(2);
        p();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void f() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        int p_level = this.mode;
        int p_count = this.selectedIndex;
        if ((6 & dirtyFlags) != 0) {
            LinearLayout p_container = this.container;
            // The int is widened to float, so selectedIndex 3 gives weightSum 3.0. At 0 or below,
            // LinearLayout falls back to the sum of its children's weights.
            p_container.setWeightSum(p_count);
        }
        if ((5 & dirtyFlags) != 0) {
            BindingAdapters.setImageLevel(this.iconView, p_level);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean j() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean n(int id, int fieldId, Object obj) {
        // There are no observed fields, so every notification is declined.
        return false;
    }
}
