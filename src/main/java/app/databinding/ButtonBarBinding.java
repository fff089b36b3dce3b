/*
 * Binds a screen with a toolbar, a title, several text views and a bar of two buttons. The buttons
 * are wired once to position listeners. Position 1, the secondary button, asks the action handler
 * to open help, and position 2, the primary button, asks it to continue. The handler is stored by
 * setActionHandler and read on each click, so executeBindings only has to attach the listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserSecondaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import ui.click.PositionClickListener;

import actions.ButtonActionHandler;

public final class ButtonBarBinding extends TitleBinding implements PositionClickListener.Callback {
    /**
     * Ids listed here fill slots 3 to 9 of the binding array. Slots 0 to 2, the root layout and
     * the two buttons, are filled without this table.
     */
    public static final SparseIntArray BUTTON_BAR_IDS;
    public final PositionClickListener primaryClickListener;
    public final SennheiserPrimaryButton primaryButton;
    public final PositionClickListener secondaryClickListener;
    public final SennheiserSecondaryButton secondaryButton;
    // Dirty bits of the bindings that still have to be executed
    public long pendingFlags = -1L;
    
    static {
        (BUTTON_BAR_IDS = new SparseIntArray()).put(R.id.toolbar, 3);
        ButtonBarBinding.BUTTON_BAR_IDS.put(com.karumi.dexter.R.id.image, 4);
        ButtonBarBinding.BUTTON_BAR_IDS.put(com.karumi.dexter.R.id.title, 5);
        ButtonBarBinding.BUTTON_BAR_IDS.put(R.id.bullet_1, 6);
        ButtonBarBinding.BUTTON_BAR_IDS.put(R.id.bullet_2, 7);
        ButtonBarBinding.BUTTON_BAR_IDS.put(R.id.text_bullet_2, 8);
        ButtonBarBinding.BUTTON_BAR_IDS.put(R.id.button_container, 9);
    }
    
    public ButtonBarBinding(final DataBindingComponent component, final View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, null, ButtonBarBinding.BUTTON_BAR_IDS));
    }

    private ButtonBarBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // The superclass receives slot 8, the view with the text_bullet_2 id, as its title view,
        // and slot 3 as the toolbar.
        super(component, view, (TextView) bindings[8], (SennheiserToolbar) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.secondaryButton = (SennheiserSecondaryButton) bindings[1];
        this.secondaryButton.setTag(null);
        this.primaryButton = (SennheiserPrimaryButton) bindings[2];
        this.primaryButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The numbers 1 and 2 are the values onPositionClicked later receives to tell the two
        // buttons apart.
        this.secondaryClickListener = new PositionClickListener(this, 1);
        this.primaryClickListener = new PositionClickListener(this, 2);
        synchronized (this) {
            // Bit 0x4 marks the first full bind, and it is the only bit that executeBindings
            // checks.
            this.pendingFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
            this.primaryButton.setOnClickListener(this.primaryClickListener);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final void setActionHandler(ButtonActionHandler actionHandler) {
        this.actionHandler = actionHandler;
        synchronized(this) {
            // Bit 0x2 needs no work in executeBindings because the handler is read when a button
            // is clicked. The bit only keeps hasPendingBindings true until the next pass.
            this.pendingFlags |= 2L;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localId, final Object o, final int fieldId) {
        return false;
    }
    
    @Override
    public final void clearActionHandler() {
    }
    
    @Override
    public final void onPositionClicked(final int position) {
        // Any position other than 1 or 2 is ignored. A null handler turns both clicks into no-ops.
        if (position != 1) {
            if (position == 2) {
                final ButtonActionHandler actionHandler = this.actionHandler;
                if (actionHandler != null) {
                    actionHandler.onContinue();
                }
            }
        }
        else {
            final ButtonActionHandler actionHandler2 = this.actionHandler;
            if (actionHandler2 != null) {
                actionHandler2.openHelp();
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
            this.pendingFlags = 4L;
        }
        requestRebind();
    }
}
