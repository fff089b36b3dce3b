/*
 * Binds an IconModel to an icon button layout whose only live binding is the button's click
 * listener. setState stores the model, and it is read at click time, when onPositionClicked calls
 * its click listener's openHelpWebsite. No observable is registered, so onFieldChange always
 * answers false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.karumi.dexter.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryIconButton;

import icon.IconModel;
import ui.click.PositionClickListener;

public final class IconButtonBinding extends ViewModelBinding implements PositionClickListener.Callback {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.text, 4);
    }
    // views
    public final SennheiserPrimaryIconButton iconButton;
    // listeners
    public final PositionClickListener clickListener;

    // state
    public long mDirtyFlags = -1L;

    public IconButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root layout, 1 is the icon button, and 2 to 4 are the image, title
        // and text, found by id but not kept.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private IconButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.iconButton = (SennheiserPrimaryIconButton) bindings[1];
        this.iconButton.setTag(null);

        root.setTag(com.sennheiser.tvclear.R.id.dataBinding, this);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        synchronized (this) {
            // Bits are 0x1 the state variable and 0x2 full rebind; only 0x2 does any work in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No binding checks bit 0x1, so the pass this requests changes no view; the new state takes
     * effect at the next click.
     */
    @Override
    public final void setState(IconModel State) {
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Attaching the listener only on a full rebind is enough, because the listener itself does
        // not depend on state.
        if ((dirtyFlags & 0x2L) != 0) {
            this.iconButton.setOnClickListener(clickListener);
        }
    }
    @Override
    public final void onPositionClicked(int arg0) {
        // state
        IconModel state = this.state;
        // A missing state or a missing clickListener makes the click do nothing; the position
        // argument is ignored.
        if (state != null) {
            // state.clickListener
            IconModel.IconClickListener stateClickListener = state.clickListener;
            if (stateClickListener != null) {
                stateClickListener.openHelpWebsite();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setState((IconModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
