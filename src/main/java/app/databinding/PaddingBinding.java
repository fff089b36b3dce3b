/*
 * Sizes and colours a list's padding row from a PaddingDisplayItem. setContent stores the item,
 * marks bit 0x1 and requests a rebind. executeBindings then copies and clears the dirty flags
 * under the lock. When either bit is set and the content is non-null, it turns the item's
 * dimension resource into pixels for the root's height and its colour resource into the root's
 * background. A null content leaves the view as it was.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.display.items.PaddingDisplayItem;

/**
 * Binding of holder_delegate_padding, the one the mapper returns: the root view takes the height of
 * the content's size and the content's background colour. Dirty bits: 0x1 content, 0x2 initial
 * pass.
 */
public final class PaddingBinding extends ContentBaseBinding {
    /**
     * The root is slot 0 of the mapBindings array, and it is the only bound view of this layout.
     */
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public PaddingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private PaddingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 makes the first pass apply the content even if setContent never set 0x1,
            // though that pass does nothing while the content is still null.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (6 == variableId) {
            setContent((PaddingDisplayItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setContent(PaddingDisplayItem content) {
        this.content = content;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 6 is the one setVariable routes to setContent, so observers of that property hear
        // about the change.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared inside the lock and the work runs on the copy. A setContent
            // that arrives during the pass sets its bit again and gets its own rebind.
            mDirtyFlags = 0;
        }
        PaddingDisplayItem content = this.content;
        if ((dirtyFlags & 0x3L) != 0 && content != null) {
            // getDimensionPixelSize scales by screen density and rounds, so a 16dp dimension on a
            // density of 2.0 gives a height of 32 pixels.
            int height = mboundView0.getResources().getDimensionPixelSize(content.getSize().getDimensionRes());
            ViewGroup.LayoutParams params = mboundView0.getLayoutParams();
            // Without layout params the height cannot be set directly, so it falls back to a
            // minimum height.
            if (params != null) {
                params.height = height;
                mboundView0.setLayoutParams(params);
            } else {
                mboundView0.setMinimumHeight(height);
            }
            mboundView0.setBackgroundColor(ContextCompat.getColor(mboundView0.getContext(), content.getBackgroundColorRes()));
        }
    }
}
