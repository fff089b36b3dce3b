/*
 * Binds a single background view. The constructor maps the view, tags the root with this binding
 * and queues a first rebind, and a later executeBindings tints the view with color 0, which is
 * fully transparent. Setters and executeBindings share the dirty bits under the instance lock.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.sennheiser.tvclear.R;

import app.display.items.BackgroundViewModel;

public final class BackgroundBinding extends ContentBinding {
    public final View backgroundView;
    
    // Dirty bits of the bindings that still have to be executed
    public long pendingFlags = -1L;
    
    public BackgroundBinding(final DataBindingComponent component, final View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
    }

    private BackgroundBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        super(view, component);
        // Slot 0 is the only mapped view, and its marker tag is cleared once the view has been
        // found.
        this.backgroundView = (View) bindings[0];
        this.backgroundView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared in one locked step, so a setter that runs during
            // this pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        // Mask 0x3 covers bit 0x1 from setContentState and bit 0x2 from construction or
        // invalidateAll. After construction the flags are 2, and 2 & 3 = 2, so the tint is
        // applied.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            final View backgroundView = this.backgroundView;
            backgroundView.setBackgroundTintList(ColorStateList.valueOf(0));
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }
    
    @Override
    public final void setContentState(final BackgroundViewModel backgroundViewModel) {
        synchronized (this) {
            this.pendingFlags |= 0x1L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localId, final Object o, final int fieldId) {
        return false;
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
            this.pendingFlags = 2L;
        }
        requestRebind();
    }
}
