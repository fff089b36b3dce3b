/*
 * Binds one row that shows an item's beta code in a text label, with the view mapped from
 * img_delete handed to ImageItemBinding as its icon. setItem stores the item and sets a dirty bit,
 * then requestRebind schedules executeBindings, which takes and clears the bits under the lock and
 * writes the code text only when a bit is set. No observables are registered, so the label changes
 * only after setItem or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.BetaCode;
import app.model.ItemModel;

import com.sennheiser.tvclear.R;

public final class DeleteItemBinding extends ImageItemBinding {
    /**
     * Sends the img_delete view to slot 2 of the array mapBindings fills; the constructor reads
     * slot 0 as the root FrameLayout and slot 1 as the label.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Dirty bits: 1 means the item changed and 2 means rebind everything; the constructor replaces
     * this initial value with 2.
     */
    public long dirtyFlags = -1L;
    public final TextView itemLabel;

    static {
        viewIdMap.put(R.id.img_delete, 2);
    }

    public DeleteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The layout's views are mapped once and handed to the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private DeleteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (ImageView) views[2]);
        ((FrameLayout) views[0]).setTag((Object) null);
        this.itemLabel = (TextView) views[1];
        this.itemLabel.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        BetaCode itemCode;
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemModel item = this.item;
        String itemCodeCode = null;
        // Mask 3 covers both bits, so either a new item or a full rebind recomputes the text; a
        // null item or a null betaCode leaves itemCodeCode null and the label is set to null.
        if ((dirtyFlags2 & 3) != 0) {
            if (item != null) {
                itemCode = item.betaCode;
            } else {
                itemCode = null;
            }
            if (itemCode != null) {
                itemCodeCode = itemCode.code;
            }
        }
        if ((dirtyFlags2 & 3) != 0) {
            TextViewBindingAdapter.setText(this.itemLabel, itemCodeCode);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable field is ever registered here, so every change report is ignored.
        return false;
    }

    @Override // app.databinding.ImageItemBinding
    public final void setItem(ItemModel item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 6 is the same variable id that setVariable matches for the item.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setItem((ItemModel) variable);
        }
        else {
            // Any other id is left unset; returning false tells the caller this binding has no
            // such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        // Bit 2 falls inside mask 3, so the next pass rewrites the label from the current item.
        requestRebind();
    }
}
