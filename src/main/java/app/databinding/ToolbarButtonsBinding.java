/*
 * Binds a layout with a toolbar and two buttons to a toolbar model. The constructor picks the
 * toolbar, both buttons and the root out of the bindings array and creates one position listener
 * per button; clicks come back through onPositionClicked, which calls the model. setModel sets bit
 * 0x2, and the constructor and invalidateAll set bit 0x4. executeBindings acts only on 0x4, where
 * it attaches the listeners, because the model is read at click time rather than bound to any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserSecondaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import toolbar.ToolbarModel;
import ui.click.PositionClickListener;

public final class ToolbarButtonsBinding extends ToolbarModelBinding implements PositionClickListener.Callback {

    /**
     * Maps view IDs to slots of the eight-element bindings array; slots 1 and 2 hold the secondary
     * and primary buttons, and slot 0 holds the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(com.karumi.dexter.R.id.image, 4);
        sViewsWithIds.put(com.karumi.dexter.R.id.title, 5);
        sViewsWithIds.put(R.id.text_1, 6);
        sViewsWithIds.put(R.id.button_container, 7);
    }
    // views
    public final SennheiserSecondaryButton secondaryButton;
    public final SennheiserPrimaryButton primaryButton;
    // listeners
    public final PositionClickListener primaryClickListener;
    public final PositionClickListener secondaryClickListener;

    public ToolbarButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ToolbarButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SennheiserToolbar) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.secondaryButton = (SennheiserSecondaryButton) bindings[1];
        this.secondaryButton.setTag(null);
        this.primaryButton = (SennheiserPrimaryButton) bindings[2];
        this.primaryButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The second argument matches a case in onPositionClicked: 2 for the primary button and 1
        // for the secondary button.
        this.primaryClickListener = new PositionClickListener(this, 2);
        this.secondaryClickListener = new PositionClickListener(this, 1);
        synchronized(this) {
                dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
        public void onPositionClicked(int position) {
        // Position 1, the secondary button, calls skipConfigureEarbuds, and position 2, the
        // primary button, calls onBack; the model is read at click time, and a null model makes
        // the click do nothing.
        switch(position) {
            case 1: {
                ToolbarModel flowModel = model;
                boolean modelJavaLangObjectNull = false;
                modelJavaLangObjectNull = (flowModel) != (null);
                if (modelJavaLangObjectNull) {
                    flowModel.skipConfigureEarbuds();
                }
                break;
            }
            case 2: {
                ToolbarModel flowModel = model;
                boolean modelJavaLangObjectNull = false;
                modelJavaLangObjectNull = (flowModel) != (null);
                if (modelJavaLangObjectNull) {
                    flowModel.onBack();
                }
                break;
            }
        }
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

    public void setModel(ToolbarModel Model) {
        this.model = Model;
        synchronized(this) {
            // For example, setModel leaves dirtyFlags at 0x2, and 0x2 & 0x4 is zero, so the rebind
            // changes no view.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // listeners are attached only on the first full binding pass
        if ((dirtyFlags & 0x4L) != 0) {
            // invalidateAll also sets bit 0x4, so it reattaches the same listener objects.
            this.secondaryButton.setOnClickListener(secondaryClickListener);
            this.primaryButton.setOnClickListener(primaryClickListener);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 5 is also the id setModel passes to notifyPropertyChanged; any other id returns
        // false.
        if (5 == variableId) {
            setModel((ToolbarModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }
}
