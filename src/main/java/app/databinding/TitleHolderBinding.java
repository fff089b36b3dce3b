/*
 * Shows a TitleDisplayItem's title text in the root TextView of a list holder. setModel stores the
 * item, sets bit 0x1 and requests a rebind. executeBindings copies and clears the flags under the
 * lock, then writes the text when either bit is set. A null model clears the text instead of
 * leaving the old title, whereas the padding binding skips a null item.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.display.items.TitleDisplayItem;

/**
 * Binding of holder_delegate_title, the one the mapper returns: the root text view shows the
 * model's title. Dirty bits: 0x1 model, 0x2 initial pass.
 */
public final class TitleHolderBinding extends ItemBinding2 {
    private final TextView mboundView0;
    private long mDirtyFlags = -1L;

    public TitleHolderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private TitleHolderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks the first pass, so the text is written once even before any model
            // arrives; with no model it is set to null.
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
        if (5 == variableId) {
            setModel((TitleDisplayItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(TitleDisplayItem model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 5 is the one setVariable routes to setModel, so observers of that property hear about
        // the change.
        notifyPropertyChanged(5);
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
            mDirtyFlags = 0;
        }
        TitleDisplayItem model = this.model;
        // The mask 0x3 covers both the model bit and the initial-pass bit.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(mboundView0, model != null ? model.getTitleText() : null);
        }
    }
}
