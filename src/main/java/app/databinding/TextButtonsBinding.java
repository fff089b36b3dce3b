/*
 * Binds a screen whose two buttons call requestPermission or finishPermissionStep on a
 * ToolbarState. Only the click listeners are bound: the first rebind attaches them, and each click
 * is routed by its PositionClickListener position to the state set at that moment. Setting the
 * state marks a bit and requests a rebind, but no view reads the state's values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserSecondaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import ui.click.PositionClickListener;
import state.ToolbarState;

public final class TextButtonsBinding extends ToolbarStateBinding implements PositionClickListener.Callback  {
    /**
     * The toolbar, image, title, two texts and button container fill slots 3 to 8 by id; slots 0
     * to 2 are the tagged root and the two buttons.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(com.karumi.dexter.R.id.image, 4);
        viewIdMap.put(com.karumi.dexter.R.id.title, 5);
        viewIdMap.put(R.id.text_1, 6);
        viewIdMap.put(R.id.text_2, 7);
        viewIdMap.put(R.id.button_container, 8);
    }

    /**
     * Bit 2 means the state was set and bit 4 means a first or full rebind.
     */
    public long dirtyFlags;
    public final SennheiserSecondaryButton secondaryButton;
    public final SennheiserPrimaryButton primaryButton;
    public final PositionClickListener primaryClickListener;
    public final PositionClickListener secondaryClickListener;

    public TextButtonsBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, TextButtonsBinding.viewIdMap));
    }

    private TextButtonsBinding(DataBindingComponent component, View root, Object[] objs) {
        // objs[3], the toolbar, goes to the base class.
        super(component, root, (SennheiserToolbar)objs[3]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)objs[0]).setTag(null);
        this.secondaryButton = (SennheiserSecondaryButton)objs[1];
        this.secondaryButton.setTag(null);
        this.primaryButton = (SennheiserPrimaryButton)objs[2];
        this.primaryButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.primaryClickListener = new PositionClickListener(this, 1);
        this.secondaryClickListener = new PositionClickListener(this, 2);
        synchronized(this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 4 does work; a pass triggered by setState alone just clears the flags.
        if ((dirtyFlags & 4L) != 0L) {
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
            this.primaryButton.setOnClickListener(this.primaryClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setState(ToolbarState vM) {
        this.state = vM;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }

    @Override
    public final void refresh() {}

    @Override
    public final void onPositionClicked(int position) {
        boolean hasState = false;
        switch (position) {
            default: {
                break;
            }
            case 2: {
                if (this.state != null) {
                    hasState = true;
                }
                if (!hasState) break;
                this.state.finishPermissionStep();
                break;
            }
            case 1: {
                if (this.state != null) {
                    hasState = true;
                }
                if (!hasState) break;
                this.state.requestPermission();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }
}
