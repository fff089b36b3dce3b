/*
 * Binds the icon link holder layout and shows the item's display text in the title view. setItem
 * sets bit 0x1, while the constructor and invalidateAll set bit 0x2 for a full rebind.
 * executeBindings takes and clears the bits under the lock; if either bit is set, it reads
 * getDisplayText and writes the result to the title.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sennheiser.tvclear.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.display.items.IconLinkDisplayItem;

public final class TextOnlyBinding extends SingleTextBindingBase  {

    public TextOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No ID map is passed; the constructor takes the root layout from slot 0 and the title
        // view from slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private TextOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setItem(IconLinkDisplayItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        // Id 6 is the same id that setVariable maps to the item.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so no field change is handled here.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        IconLinkDisplayItem itemA = null;
        String itemDisplayText = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        itemA = item;

        // For example, setItem(x) leaves dirtyFlags at 0x1, and 0x1 & 0x3 is nonzero, so the title
        // shows x.getDisplayText(); with a null item the text becomes null and the title is empty.
        if ((dirtyFlags & 0x3L) != 0) {
            if (itemA != null) {
                // read item.displayText
                itemDisplayText = itemA.getDisplayText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemDisplayText);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setItem((IconLinkDisplayItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }
}
