/*
 * Binds a layout that holds a primary button beside text and bullet views, and only the button is
 * driven. The button's visibility is the inverse of an observable boolean taken from the primary
 * state. Its clicks go through a position listener to onPositionClicked, which forwards them to
 * the current button state. Setters and observable changes raise dirty bits under the instance
 * lock and request a rebind, and executeBindings consumes those bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.karumi.dexter.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;

import app.configuration.ButtonState;
import app.configuration.ConfigurationPlaceViewData;
import app.screen.ScreenViewModel;

import ui.click.PositionClickListener;

public final class BulletBinding extends PrimaryButtonBinding2 implements PositionClickListener.Callback {
    /**
     * Ids listed here fill slots 2 to 6 of the binding array. Slots 0 and 1, the root layout and
     * the button, are filled by mapBindings without this table.
     */
    public static final SparseIntArray BULLET_VIEW_IDS;
    public final PositionClickListener clickListener;
    // Dirty bits of the bindings that still have to be executed
    public long pendingFlags = -1L;
    
    static {
        (BULLET_VIEW_IDS = new SparseIntArray()).put(R.id.image, 2);
        BulletBinding.BULLET_VIEW_IDS.put(R.id.title, 3);
        BulletBinding.BULLET_VIEW_IDS.put(com.sennheiser.tvclear.R.id.text_1, 4);
        BulletBinding.BULLET_VIEW_IDS.put(com.sennheiser.tvclear.R.id.bullet_1, 5);
        BulletBinding.BULLET_VIEW_IDS.put(com.sennheiser.tvclear.R.id.bullet_2, 6);
    }
    
    public BulletBinding(final DataBindingComponent component, final View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, BulletBinding.BULLET_VIEW_IDS));
    }

    private BulletBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // Slot 1 holds the primary button that is handed to the superclass, and slot 0 holds the
        // root constraint layout. Both have their marker tags cleared.
        super(component, view, (SennheiserPrimaryButton) bindings[1]);
        this.buttonView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(com.sennheiser.tvclear.R.id.dataBinding, this);
        // Position 1 is passed back to onPositionClicked. Only one view is clickable, so the
        // position is never examined there.
        this.clickListener = new PositionClickListener(this, 1);
        synchronized (this) {
            // Bit 0x8 alone marks the first full bind. It attaches the click listener and, because
            // it lies inside mask 0xB, it also evaluates visibility.
            this.pendingFlags = 8L;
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
        final ScreenViewModel primaryState = this.primaryState;
        ObservableBoolean state = null;
        // Mask 0xB is 0x1 | 0x2 | 0x8, so visibility is recomputed when the observed boolean
        // changes, when a new primary state is set or when everything is invalidated. Bit 0x4, the
        // button state, is excluded because that state is read only on click: flags of 0x4 give
        // 0x4 & 0xB = 0.
        final long stateFlags = dirtyFlags & 0xBL;
        boolean visible = false;
        if (stateFlags != 0L) {
            if (primaryState != null) {
                state = primaryState.state;
            }
            // Re-points observable slot 0 at the current boolean, or clears it when there is none,
            // so onFieldChange only hears from the field now in use.
            this.updateRegistration(0, state);
            if (state != null) {
                visible = state.get();
            }
            // Visibility is the inverse of state.get(). With no primary state or no state field,
            // visible is false ^ true = true, so the button shows.
            visible ^= true;
        }
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.buttonView.setOnClickListener(this.clickListener);
        }
        if (stateFlags != 0L) {
            BindingAdapters.setVisible(this.buttonView, visible);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }
    
    @Override
    public final boolean onFieldChange(final int localId, final Object o, final int fieldId) {
        boolean changed = false;
        if (localId != 0) {
            return false;
        }
        final ObservableBoolean observable = (ObservableBoolean) o;
        // Only field id 0 on slot 0 counts as a change. It sets bit 0x1, which lies in mask 0xB,
        // so the next pass recomputes visibility.
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
    
    @Override
    public final void setButtonState(final ButtonState buttonState) {
        this.buttonState = buttonState;
        synchronized (this) {
            this.pendingFlags |= 0x4L;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }
    
    @Override
    public final void setPrimaryState(final ConfigurationPlaceViewData primaryState) {
        this.primaryState = primaryState;
        synchronized (this) {
            this.pendingFlags |= 0x2L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }
    
    @Override
    public final void onPositionClicked(final int position) {
        // The state is read at click time, so a setButtonState call applies to the next click even
        // before any rebind.
        final ButtonState buttonState = this.buttonState;
        if (buttonState != null) {
            buttonState.onPrimaryButtonClick();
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
            this.pendingFlags = 8L;
        }
        requestRebind();
    }
}
