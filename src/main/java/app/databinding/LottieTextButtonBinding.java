/*
 * Wires one primary button to a callbacks object. The button gets a PositionClickListener on a
 * full rebind, and each click calls onClick on whatever item is set at that moment. Nothing is
 * observed, so executeBindings has a single step, gated on the full-rebind bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import ui.click.PositionClickListener;
import viewmodel.ButtonCallbacks;

public final class LottieTextButtonBinding extends ButtonToolbarBinding implements PositionClickListener.Callback {

    /**
     * Maps layout ids to slots 2 to 7. Slots 0 and 1 are cast in the constructor, and slot 2 also
     * supplies the toolbar passed to the base class.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Bit 0x1 marks a new item and 0x2 a full rebind; the field is guarded by synchronized (this).
     */
    public long DIRTY_FLAGS = -1L;
    public final PositionClickListener clickHandler;

    static {
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(com.karumi.dexter.R.id.image, 3);
        viewIds.put(com.karumi.dexter.R.id.title, 4);
        viewIds.put(R.id.text_1, 5);
        viewIds.put(R.id.text_2, 6);
        viewIds.put(R.id.text_3, 7);
    }

    public LottieTextButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    // The views are looked up first so they can be handed to the super constructor.
    private LottieTextButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SennheiserPrimaryButton) bindings[1], (SennheiserToolbar) bindings[2]);
        this.primaryButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        clickHandler = new PositionClickListener(this, 1);
        synchronized (this) {
            DIRTY_FLAGS = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered here, so every field change is reported as needing no
        // rebind.
        return false;
    }

    @Override
    public final void onPositionClicked(int position) {
        // The position is ignored because only one listener exists.
        final ButtonCallbacks item = this.item;
        if(item != null) item.onClick();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.DIRTY_FLAGS;
            this.DIRTY_FLAGS = 0L;
        }

        // Only the full-rebind bit attaches the listener. A new item (0x1) changes nothing in the
        // views, since the click reads the item directly.
        if ((dirtyFlags & 0x2L) != 0) {
                this.primaryButton.setOnClickListener(this.clickHandler);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (DIRTY_FLAGS != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setItem(ButtonCallbacks Item) {
        this.item = Item;
        synchronized(this) {
            DIRTY_FLAGS |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setItem((ButtonCallbacks) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 0x2 so the next pass attaches the listener again.
            DIRTY_FLAGS = 2L;
        }
        requestRebind();
    }
}
