/*
 * Binds a level bar made of a LinearLayout, whose weight sum follows selectedIndex, and an
 * ImageView, whose drawable level follows mode. Setters mark dirty bits and request a rebind.
 * executeBindings takes and clears the bits under the lock and updates only the views whose inputs
 * changed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.sennheiser.tvclear.R;

public final class LevelBarBinding extends SelectionBinding {

    /**
     * Dirty bits: 1 means mode changed, 2 means selectedIndex changed and 4 means a full bind is
     * needed.
     */
    public long pendingFlags = -1L;

    public LevelBarBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
    }

    private LevelBarBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 0 is the container and slot 1 the icon, both found by layout tags, because no id
        // map is passed.
        super(component, root, (LinearLayout) bindings[0], (ImageView) bindings[1]);
        this.container.setTag(null);
        this.iconView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.pendingFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void setMode(int mode) {
        this.mode = mode;
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        synchronized (this) {
            this.pendingFlags |= 2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        int p_level = this.mode;
        int p_count = this.selectedIndex;
        // Mask 6 covers a selectedIndex change or a full bind. For example, setSelectedIndex(3)
        // leaves only bit 2 set, so the weight sum becomes 3 while the mask 5 check skips the
        // icon.
        if ((6 & dirtyFlags) != 0) {
            LinearLayout p_container = this.container;
            p_container.setWeightSum(p_count);
        }
        // Mask 5 covers a mode change or a full bind.
        if ((5 & dirtyFlags) != 0) {
            BindingAdapters.setImageLevel(this.iconView, p_level);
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
        if (4 == variableId) {
            // Unboxing the Integer throws NullPointerException if the variable is null.
            setMode((Integer) variable);
        }
        else if (2 == variableId) {
            setSelectedIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 4L;
        }
        requestRebind();
    }
}
