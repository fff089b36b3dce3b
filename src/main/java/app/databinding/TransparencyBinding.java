/*
 * Two-way binds a transparency slider to an observable level held by a toolbar state, and routes
 * the primary button's clicks to a slider state as a back request. When the slider moves,
 * sliderListener writes the new level into the observable field. That change sets dirty bit 0x1,
 * and the next executeBindings reads the field and pushes the level back into the slider. Setters
 * and field changes only raise bits under the instance lock and request a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.input.ambientawareness.AmbientAwarenessSlider;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import nl.cynevo.t4.device.CynevoEarbuds;

import ambient.SliderState;
import ambient.ToolbarViewState;

import ui.click.PositionClickListener;

public final class TransparencyBinding extends ButtonSliderToolbarBinding implements PositionClickListener.Callback {
    /**
     * Ids listed here fill slots 3 to 6. Slots 0 to 2, the root layout, the slider and the button,
     * are filled without this table.
     */
    public static final SparseIntArray TRANSPARENCY_VIEW_IDS;
    public final PositionClickListener clickListener;
    // Dirty bits of the bindings that still have to be executed
    public long pendingFlags = -1L;
    // Writes the level picked on the slider back into the observable field
    public InverseBindingListener sliderListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // When there is no toolbar state or no field yet, the level read here is not stored
            // anywhere.
            final CynevoEarbuds.TransparencyLevel level = AmbientAwarenessSlider.getTransparencyLevel(TransparencyBinding.this.sliderView);
            final ToolbarViewState toolbarState = TransparencyBinding.this.toolbarState;
            if (toolbarState != null) {
                final ObservableField<CynevoEarbuds.TransparencyLevel> transparencyLevel = toolbarState.transparency;
                if (transparencyLevel != null) {
                    transparencyLevel.set(level);
                }
            }
        }
    };
    
    static {
        (TRANSPARENCY_VIEW_IDS = new SparseIntArray()).put(R.id.toolbar, 3);
        TransparencyBinding.TRANSPARENCY_VIEW_IDS.put(com.karumi.dexter.R.id.title, 4);
        TransparencyBinding.TRANSPARENCY_VIEW_IDS.put(R.id.text_1, 5);
        TransparencyBinding.TRANSPARENCY_VIEW_IDS.put(R.id.text_2, 6);
    }
    
    public TransparencyBinding(final DataBindingComponent component, final View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, TransparencyBinding.TRANSPARENCY_VIEW_IDS));
    }

    private TransparencyBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // Slot 2 is the primary button, slot 1 the slider and slot 3 the toolbar, in the order the
        // superclass constructor takes them.
        super(component, view, (SennheiserPrimaryButton) bindings[2], (AmbientAwarenessSlider) bindings[1], (SennheiserToolbar) bindings[3]);
        this.buttonView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.sliderView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new PositionClickListener(this, 1);
        synchronized (this) {
            // Bit 0x8 marks the first full bind. It attaches both listeners and, because it lies
            // inside mask 0xB, it also pushes the current level into the slider.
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
        final ToolbarViewState toolbarState = this.toolbarState;
        // Mask 0xB is 0x1 | 0x2 | 0x8, so the level is re-read after a field change, a new toolbar
        // state or a full invalidate. Bit 0x4 from setSliderState is excluded because the slider
        // state is read only on click: flags of 0x4 give 0x4 & 0xB = 0, so nothing is pushed.
        final long levelFlags = dirtyFlags & 0xBL;
        CynevoEarbuds.TransparencyLevel level = null;
        if (levelFlags != 0L) {
            ObservableField<CynevoEarbuds.TransparencyLevel> transparencyLevel;
            if (toolbarState != null) {
                transparencyLevel = toolbarState.transparency;
            }
            else {
                transparencyLevel = null;
            }
            // Moves observable slot 0 to the field now in use, or clears it when null, so only
            // that field's changes reach onFieldChange.
            this.updateRegistration(0, transparencyLevel);
            if (transparencyLevel != null) {
                level = (CynevoEarbuds.TransparencyLevel) transparencyLevel.get();
            }
        }
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.buttonView.setOnClickListener(this.clickListener);
            // The level listener lets slider moves flow through sliderListener into the observable
            // field.
            AmbientAwarenessSlider.setLevelListener(this.sliderView, this.sliderListener);
        }
        if (levelFlags != 0L) {
            // This runs whenever the level was re-read, so a missing toolbar state or a missing
            // field pushes null into the slider.
            AmbientAwarenessSlider.setTransparencyLevel(this.sliderView, level);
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
        final ObservableField observable = (ObservableField) o;
        // Only field id 0 counts. It sets bit 0x1, which lies in mask 0xB, so the next pass copies
        // the field into the slider.
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
    
    @Override
    public final void setSliderState(final SliderState sliderState) {
        this.sliderState = sliderState;
        synchronized (this) {
            this.pendingFlags |= 0x4L;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }
    
    @Override
    public final void setToolbarState(final ToolbarViewState toolbarState) {
        this.toolbarState = toolbarState;
        synchronized (this) {
            this.pendingFlags |= 0x2L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }
    
    @Override
    public final void onPositionClicked(final int position) {
        // The state is read at click time, so the slider state set most recently is the one asked
        // to go back.
        final SliderState sliderState = this.sliderState;
        if (sliderState != null) {
            sliderState.onBackRequested();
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
