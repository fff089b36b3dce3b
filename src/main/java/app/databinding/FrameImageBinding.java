/*
 * Binds a frame holding one ImageView and declares no variables, so its only work is clearing the
 * icon's drawable on the first bind and after invalidateAll. The constructor and invalidateAll set
 * bit 2, and executeBindings tests mask 3 and sets the drawable to null when either bit is
 * present.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.sennheiser.tvclear.R;

public final class FrameImageBinding extends FrameBinding {
    public long dirtyFlags;
    public final ImageView icon;

    public FrameImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        super(view, bindingComponent);
        this.dirtyFlags = -1;
        // Two slots, found by binding tags only: 0 is the FrameLayout root and 1 is the icon.
        Object[] objArr = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null);
        ((FrameLayout) objArr[0]).setTag(null);
        this.icon = (ImageView) objArr[1];
        this.icon.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Mask 3 covers bits 1 and 2, but only bit 2 is ever set here.
        if ((dirtyFlags & 3) != 0) {
            this.icon.setImageDrawable(null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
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
     * No variables are declared, so every id is reported as not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
