/*
 * Shows a ParagraphDisplayItem's text in a single TextView that is itself the layout root. setItem
 * sets bit 1, while the constructor and invalidateAll set bit 2. When either bit is set,
 * executeBindings reads the item's text and writes it to the label, writing null when no item is
 * set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.sennheiser.tvclear.R;

import app.display.items.ParagraphDisplayItem;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SingleTextBinding extends TextItemBinding {
    public long dirtyFlags;
    public final TextView label;

    public SingleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        super(view, bindingComponent);
        this.dirtyFlags = -1;
        // One slot only: the root, which is the label.
        this.label = (TextView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0];
        this.label.setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String S = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ParagraphDisplayItem item = this.item;
        // Mask 3 covers both bits; with a null item S stays null and the label is cleared.
        if ((dirtyFlags & 3) != 0 && item != null) {
            S = item.getText();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.label, S);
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

    @Override
    public final void setItem(ParagraphDisplayItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property 6 is the id setVariable maps to setItem.
        notifyPropertyChanged(6);
        requestRebind();
    }

    /**
     * Returns false for ids other than 6.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setItem((ParagraphDisplayItem) variable);
        }
        else {
            variableSet = false;
        }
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
