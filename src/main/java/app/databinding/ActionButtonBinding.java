/*
 * Binds an action layout whose primary button moves an ActionViewModel forward. The constructor
 * resolves the views and stores itself as the root view's binding. It also marks bit 0x4 dirty, so
 * the first executeBindings attaches the click listener; later passes do that again only after
 * invalidateAll. onPositionClicked, the callback given to the PositionClickListener this binding
 * owns, reads the model when it is invoked, so setModel needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import action.ActionViewModel;
import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import ui.click.PositionClickListener;

public final class ActionButtonBinding extends ActionBaseBinding implements PositionClickListener.Callback {

    /**
     * Maps view ids to slots for mapBindings. The ids listed here fill slots 2 to 4, while slots 0
     * and 1 are found through layout tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final PositionClickListener clickListener;
    /**
     * Bit 0x4 means the click listener still has to be set and bit 0x2 records a model change. The
     * constructor overwrites this starting value with 0x4.
     */
    public long dirtyFlags = -1L;
    static {
        viewIds.put(R.id.circles, 2);
        viewIds.put(R.id.check_clip, 3);
        viewIds.put(com.karumi.dexter.R.id.title, 4);
    }

    public ActionButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    private ActionButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (SennheiserPrimaryButton) bindings[1], (ImageView) bindings[3]);
        ImageView circles = (ImageView) bindings[2];
        TextView title = (TextView) bindings[4];
        // Only the tag-located views in slots 0 and 1 have a binding tag to clear.
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        clickListener = new PositionClickListener(this, 1);
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClicked(int positionScaled) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The local copy keeps the null check and the goNext call on the same object. A click with
        // no model does nothing.
        ActionViewModel viewModel = mModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.goNext();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal = 0;
        // Flags are read and cleared in one locked step, so a bit set while this pass runs
        // survives for the next pass.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Only 0x4 leads to view work. A pass caused by setModel alone (0x2) just clears the
        // flags.
        if ((dirtyFlagsLocal & 0x4L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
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
    public final void setModel(ActionViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 5 is the variable id that setVariable routes to this setter.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel() {}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A value for id 5 that is not an ActionViewModel throws
        // ClassCastException.
        if (5 == variableId) {
            setModel((ActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending 0x2 is replaced by the full-rebind bit.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
