/*
 * Binds a device screen to a BrameNiaViewData model by deciding which parts are visible: the
 * content container, root layout and enabled activity button when earbuds are known or only a
 * cradle is known, and the footer when neither is known. Setters and observable callbacks only set
 * bits in dirtyFlags and call requestRebind. executeBindings later takes those bits under the
 * lock, reads the model's earbuds, cradle and isSearching fields, re-registers observers and
 * updates the views. The activity button's activated state follows isSearching through
 * executeBindings, and buttonStateListener copies it back the other way.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.button.ButtonListenerAdapter;
import app.bramenia.DeviceHandler;
import app.bramenia.BrameNiaViewData;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserActivityButton;

import nl.cynevo.t4.device.CynevoCradle;
import nl.cynevo.t4.device.CynevoEarbuds;

public final class DeviceActivityBinding extends ToolbarBinding4 {
    /**
     * Pending-work bits, read and written under synchronized(this): 0x1 earbuds value, 0x2 cradle
     * value, 0x4 isSearching value, 0x8 new view model, 0x20 full rebind. Bits 0x40 to 0x200 are
     * only ever set on the local copy inside executeBindings.
     */
    public long dirtyFlags;
    /**
     * Maps layout ids without binding tags to their slots, 5 to 16, in the array that mapBindings
     * fills; slots 0 to 4 are the tagged views cast in the constructor.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 5);
        VIEW_IDS.put(com.karumi.dexter.R.id.title, 6);
        VIEW_IDS.put(com.karumi.dexter.R.id.text, 7);
        VIEW_IDS.put(R.id.image_start, 8);
        VIEW_IDS.put(R.id.image_searching, 9);
        VIEW_IDS.put(R.id.image_disconnected, 10);
        VIEW_IDS.put(com.karumi.dexter.R.id.icon, 11);
        VIEW_IDS.put(R.id.warning_title, 12);
        VIEW_IDS.put(R.id.activate_title, 13);
        VIEW_IDS.put(R.id.activate_text, 14);
        VIEW_IDS.put(R.id.disabled_title, 15);
        VIEW_IDS.put(R.id.disabled_text, 16);
    }
    public final ConstraintLayout container;
    public final SennheiserActivityButton activityButton;
    public final ConstraintLayout footer;
    /**
     * Inverse-binding callback that copies the button's activated value into
     * viewModel.isSearching; it is attached to the button only in a pass that carries bit 0x20.
     */
    public androidx.databinding.InverseBindingListener buttonStateListener;
    public DeviceActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 17 is one more than the highest slot, 16, used by VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, VIEW_IDS));
    }
    private DeviceActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.buttonStateListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public final void onChange() {
                // writes the button's active state back into viewModel.keepActive
                boolean activityButtonViewModelIsActive = activityButton.getViewData().activated.get();
                BrameNiaViewData viewModel = DeviceActivityBinding.this.viewModel;
                // read viewModelNotNull : viewModel != null
                boolean viewModelNotNull = (viewModel) != null;
                // With no view model, or no isSearching field, the button's new state is not
                // stored anywhere.
                if (viewModelNotNull) {
                    androidx.databinding.ObservableBoolean viewModelKeepActive = viewModel.isSearching;
                    // read viewModel.keepActive != null
                    boolean viewModelKeepActiveNotNull = (viewModelKeepActive) != null;
                    if (viewModelKeepActiveNotNull) {
                        viewModelKeepActive.set(activityButtonViewModelIsActive);
                    }
                }
            }
        };
        this.dirtyFlags = -1L;
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.activityButton = (com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserActivityButton) bindings[3];
        this.activityButton.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.container.setTag(null);
        this.footer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.footer.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Only 0x20 is needed for the first pass, because every flag mask in executeBindings
        // except the locally driven 0x180 includes that bit.
        synchronized(this) {
                this.dirtyFlags = 0x20L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several changes
        // can be handled in one pass.
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 earbuds, 1 cradle, 2 isSearching.
        // A true result tells the library to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEarbuds((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelCradle((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelKeepActive((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public final void setHandler(DeviceHandler Handler) {}
    @Override
    public final void setViewModel(BrameNiaViewData ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x2f, 0x2b and 0x2c, so the next pass re-reads every field
            // of the new model.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
    private boolean onChangeViewModelEarbuds(androidx.databinding.ObservableField ViewModelEarbuds, int fieldId) {
        // Only fieldId 0, the whole-value change, marks earbuds dirty; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCradle(androidx.databinding.ObservableField ViewModelCradle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelKeepActive(androidx.databinding.ObservableBoolean ViewModelKeepActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BrameNiaViewData viewModel = this.viewModel;
        CynevoCradle viewModelCradleGet = null;
        boolean earbudsIsAbsent = false;
        boolean viewModelEarbudsIsNotNull = false;
        boolean viewModelKeepActiveGet = false;
        if ((dirtyFlags & 0x2fL) != 0) {
            // Mask 0x2b covers full rebind, new model, earbuds and cradle, so a cradle change also
            // re-reads earbuds, on which the cradle checks depend.
            if ((dirtyFlags & 0x2bL) != 0) {
                androidx.databinding.ObservableField viewModelEarbuds = null;
                if (viewModel != null) {
                    // read viewModel.earbuds
                    viewModelEarbuds = viewModel.earbuds;
                }
                // Moves the observer for local id 0 to the current earbuds field, or drops it when
                // that field is null, so later earbuds changes arrive through onFieldChange.
                updateRegistration(0, viewModelEarbuds);

                CynevoEarbuds viewModelEarbudsGet = null;
                if (viewModelEarbuds != null) {
                    // read viewModel.earbuds.get()
                    viewModelEarbudsGet = (CynevoEarbuds) viewModelEarbuds.get();
                }

                earbudsIsAbsent = (viewModelEarbudsGet) == (null);
                viewModelEarbudsIsNotNull = (viewModelEarbudsGet) != (null);
                // 0x80/0x40 and 0x200/0x100 select which cradle checks are evaluated below
                if ((dirtyFlags & 0x2bL) != 0) {
                    // Absent earbuds set 0x80 and 0x100, and present earbuds set 0x40 and 0x200,
                    // so only absent earbuds let the cradle block below run.
                    if (earbudsIsAbsent) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x2bL) != 0) {
                    if (viewModelEarbudsIsNotNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            // Mask 0x2c covers full rebind, new model and an isSearching change; a null model or
            // field leaves the value false.
            if ((dirtyFlags & 0x2cL) != 0) {
                androidx.databinding.ObservableBoolean viewModelKeepActive = null;
                if (viewModel != null) {
                    // read viewModel.keepActive
                    viewModelKeepActive = viewModel.isSearching;
                }
                updateRegistration(2, viewModelKeepActive);

                if (viewModelKeepActive != null) {
                    // read viewModel.keepActive.get()
                    viewModelKeepActiveGet = viewModelKeepActive.get();
                }
            }
        }
        boolean containerVisible = true;
        boolean cradleIsAbsent = false;
        boolean cradleIsPresent = false;
        // 0x180 is only set when earbuds are absent, so with earbuds present the cradle is neither
        // read nor re-registered in this pass.
        if ((dirtyFlags & 0x180L) != 0) {
            androidx.databinding.ObservableField viewModelCradle = null;
            if (viewModel != null) {
                // read viewModel.cradle
                viewModelCradle = viewModel.cradle;
            }
            updateRegistration(1, viewModelCradle);

            if (viewModelCradle != null) {
                // read viewModel.cradle.get()
                viewModelCradleGet = (CynevoCradle) viewModelCradle.get();
            }

            // Both results stay false unless earbuds are absent; then cradleIsAbsent is cradle ==
            // null and cradleIsPresent is cradle != null.
            cradleIsAbsent = (dirtyFlags & 0x80L) != 0 && viewModelCradleGet == null;
            cradleIsPresent = (dirtyFlags & 0x100L) != 0 && viewModelCradleGet != null;
        }
        // Worked cases: with earbuds present, container, button and root layout get true and the
        // footer gets false. With no earbuds but a cradle, the result is the same. With neither,
        // container, button and root layout get false and the footer gets true.
        if ((dirtyFlags & 0x2bL) != 0) {
            // footer only when neither earbuds nor cradle are known; content when either is
            if (!earbudsIsAbsent) {
                cradleIsAbsent = false;
            }
            if (!viewModelEarbudsIsNotNull) {
                containerVisible = cradleIsPresent;
            }
        } else {
            cradleIsAbsent = false;
            containerVisible = false;
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            BindingAdapters.setVisible(this.container, containerVisible);
            this.activityButton.setEnabled(containerVisible);
            BindingAdapters.setVisible(this.footer, cradleIsAbsent);
            BindingAdapters.setVisible(this.rootLayout, containerVisible);
        }
        // Pushes isSearching into the button; comparing first means progress is reset to 0 only
        // when the activated value really changes.
        if ((dirtyFlags & 0x2cL) != 0) {
            androidx.databinding.ObservableBoolean activityButtonActive = this.activityButton.getViewData().activated;
            if (activityButtonActive.get() != viewModelKeepActiveGet) {
                activityButtonActive.set(viewModelKeepActiveGet);
                this.activityButton.getViewData().progress.set(0);
            }
        }
        // Bit 0x20 is only set by the constructor and invalidateAll, so the activation listener is
        // attached only on those full passes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.activityButton.setActivationListener(new ButtonListenerAdapter(this.buttonStateListener));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 6 is the only variable id this binding accepts; any other id returns false and changes
        // nothing.
        if (6 == variableId) {
            setViewModel((BrameNiaViewData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with 0x20, which on its own makes every flag-guarded view
            // update run.
            this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
