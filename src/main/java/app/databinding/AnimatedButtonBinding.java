/*
 * Binds a toolbar layout with a primary button that calls requestEnable on the ToolbarItem held in
 * the inherited viewModel field. The toolbar goes to ToolbarBaseBinding, while the button is kept
 * as this class's own field because the base stores only the toolbar. The constructor marks bit
 * 0x4 so the first executeBindings attaches the click listener. setItem only records bit 0x2,
 * because the item is read at click time rather than shown in any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;
import toolbaritem.ToolbarItem;
import ui.click.PositionClickListener;

public final class AnimatedButtonBinding extends ToolbarBaseBinding implements PositionClickListener.Callback {

    /**
     * Ids listed here fill slots 2 to 5: toolbar, animation, title and text. Slots 0 and 1, the
     * root layout and the button, come from layout tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final SennheiserPrimaryButton button;
    public final PositionClickListener clickListener;
    /**
     * 0x4 means the listener must be attached and 0x2 means a new item. The constructor replaces
     * this starting value with 0x4.
     */
    public long dirtyFlags = -1L;
    static {
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(com.karumi.dexter.R.id.image, 3);
        viewIds.put(com.karumi.dexter.R.id.title, 4);
        viewIds.put(R.id.text_1, 5);
    }

    public AnimatedButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private AnimatedButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (SennheiserToolbar) bindings[2]);
        LottieAnimationView animation = (LottieAnimationView) bindings[3];
        TextView text = (TextView) bindings[5];
        TextView title = (TextView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The button is assigned before its tag is cleared and before clickListener is built,
        // because executeBindings later calls setOnClickListener on it.
        this.button = (SennheiserPrimaryButton) bindings[1];
        this.button.setTag(null);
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
        // The field is read into a local so the null check and the requestEnable call see one
        // object. With no item, the click is ignored.
        ToolbarItem viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.requestEnable();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized(this) {
            // Flags are snapshotted and cleared under the lock, so a bit set during the pass is
            // kept for the next one.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Only the constructor's or invalidateAll's 0x4 bit reattaches the listener. A pass after
        // setItem (0x2) only clears the flags.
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
    public final void setItem(ToolbarItem Item) {
        this.viewModel = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 5 is the variable id that setVariable maps to setItem.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setOtherVariable() {}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than 5 return false. A non-ToolbarItem value for id 5 throws
        // ClassCastException.
        if (5 == variableId) {
            setItem((ToolbarItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 drops a pending 0x2 and forces the listener to be attached again.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
