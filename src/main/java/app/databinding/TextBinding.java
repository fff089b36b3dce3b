/*
 * Binds a single text view to a SmallTitleDisplayItem, setting its text from getTitleText whenever
 * a new item is set or the binding is fully invalidated; it observes no fields, so onFieldChange
 * never reports a change.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.display.items.SmallTitleDisplayItem;

import com.sennheiser.tvclear.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextBinding extends ItemBinding {
    public long dirtyFlags;
    public final TextView textMessage;
    public TextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // With no VIEW_IDS, mapBindings fills one slot, index 0, holding the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private TextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent);
        this.dirtyFlags = -1L;
        this.textMessage = (android.widget.TextView) bindings[0];
        this.textMessage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 is the full-rebind bit; 0x1 is set by setViewModel.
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
    public final void setViewModel(SmallTitleDisplayItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 6 matches the variable id that setVariable accepts.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock before the item is read.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTitleText = null;
        SmallTitleDisplayItem viewModel = this.viewModel;
        // Mask 0x3 covers both bits, so a new item or a full rebind re-reads the title; a null
        // item sets the text to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textMessage, viewModelTitleText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 6 is the only accepted variable id; other ids return false.
        if (6 == variableId) {
            setViewModel((SmallTitleDisplayItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
