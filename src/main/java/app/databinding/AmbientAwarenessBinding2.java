/*
 * Two-way binds an AmbientAwarenessPresetsViewData controller to two level sliders and a primary
 * button. Slider movements flow through leftSliderCallback and rightSliderCallback into the
 * controller's leftLevel and rightLevel. Changes to those fields return through onFieldChange as
 * dirty bits, which executeBindings turns back into slider updates, and selectedAudioMode decides
 * which slider is active. Button clicks reach onPositionClicked and the action handler, which is
 * read at click time and so has no binding of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.input.ambientawareness.AmbientAwarenessSlider;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import ambient.AmbientAwarenessPresetsView;
import presets.AmbientAwarenessPresetsViewData;
import nl.cynevo.t4.device.CynevoEarbuds;
import ui.click.PositionClickListener;

public final class AmbientAwarenessBinding2 extends SliderBinding implements PositionClickListener.Callback {

    /**
     * Slots 4 to 7 of the mapBindings array are looked up by id; only slot 4, the toolbar, is
     * passed on.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sennheiser.tvclear.R.id.toolbar, 4);
        sViewsWithIds.put(com.karumi.dexter.R.id.title, 5);
        sViewsWithIds.put(com.sennheiser.tvclear.R.id.text_1, 6);
        sViewsWithIds.put(com.sennheiser.tvclear.R.id.text_2, 7);
    }
    // listeners
    public final PositionClickListener clickListener;
    /**
     * Inverse half of the left slider binding: it reads the slider's current TransparencyLevel and
     * stores it in controller.leftLevel, and with no controller or no leftLevel the value is
     * dropped. Setting leftLevel fires slot 1, so the level also comes back to the slider in the
     * next executeBindings.
     */
    public InverseBindingListener leftSliderCallback = new InverseBindingListener() {

        @Override
        public final void onChange() {
            // slider value -> controller.leftLevel
            CynevoEarbuds.TransparencyLevel viewTransparencyLevel = AmbientAwarenessSlider.getTransparencyLevel(leftSlider);
            AmbientAwarenessPresetsViewData controller = mController;
            if (controller != null) {
                ObservableField<CynevoEarbuds.TransparencyLevel> controllerLeftLevel = controller.leftLevel;
                if (controllerLeftLevel != null) {
                    controllerLeftLevel.set(viewTransparencyLevel);
                }
            }
        }
    };
    /**
     * Works like leftSliderCallback, but for the right slider and controller.rightLevel, which is
     * watched in slot 0.
     */
    public InverseBindingListener rightSliderCallback = new InverseBindingListener() {

        @Override
        public final void onChange() {
            // slider value -> controller.rightLevel
            CynevoEarbuds.TransparencyLevel viewTransparencyLevel = AmbientAwarenessSlider.getTransparencyLevel(rightSlider);
            AmbientAwarenessPresetsViewData controller = mController;
            if (controller != null) {
                ObservableField<CynevoEarbuds.TransparencyLevel> controllerRightLevel = controller.rightLevel;
                if (controllerRightLevel != null) {
                    controllerRightLevel.set(viewTransparencyLevel);
                }
            }
        }
    };
    // state
    public long mDirtyFlags = -1L;

    /**
     * mapBindings returns eight slots: 0 is the root ConstraintLayout, 1 and 2 are the left and
     * right sliders, 3 is the primary button, and 4 to 7 are the views found by id.
     */
    public AmbientAwarenessBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private AmbientAwarenessBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SennheiserPrimaryButton) bindings[3]
            , (AmbientAwarenessSlider) bindings[1]
            , (AmbientAwarenessSlider) bindings[2]
            , (SennheiserToolbar) bindings[4]
            );
        this.primaryButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.leftSlider.setTag(null);
        this.rightSlider.setTag(null);
        root.setTag(com.sennheiser.tvclear.R.id.dataBinding, this);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        synchronized (this) {
            // Bits are 0x1 rightLevel, 0x2 leftLevel, 0x4 selectedAudioMode, 0x8 the controller,
            // 0x10 the action handler and 0x20 full rebind. Starting at 0x20 makes the first pass
            // attach the listeners and bind both sliders.
            mDirtyFlags = 0x20L;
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
     * Bit 0x10 is in no view mask, so the pass this requests updates nothing; onPositionClicked
     * reads mActionHandler directly when the button is clicked.
     */
    @Override
    public final void setActionHandler(AmbientAwarenessPresetsView ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
    /**
     * Bit 0x8 sits in the masks of both levels and of the audio mode, so swapping controllers
     * re-reads all three and moves the registrations to the new controller's fields.
     */
    @Override
    public final void setViewModel(AmbientAwarenessPresetsViewData ViewModel) {
        this.mController = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    /**
     * Slots follow the updateRegistration calls: 0 is rightLevel, 1 is leftLevel and 2 is
     * selectedAudioMode. Each handler marks its bit only for fieldId 0, the id an ObservableField
     * reports when set.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeControllerRightLevel((ObservableField<CynevoEarbuds.TransparencyLevel>) object, fieldId);
            case 1 :
                return onChangeControllerLeftLevel((ObservableField<CynevoEarbuds.TransparencyLevel>) object, fieldId);
            case 2 :
                return onChangeControllerSelectedAudioMode((ObservableField<CynevoEarbuds.AudioMode>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeControllerRightLevel(ObservableField<CynevoEarbuds.TransparencyLevel> ControllerRightLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeControllerLeftLevel(ObservableField<CynevoEarbuds.TransparencyLevel> ControllerLeftLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeControllerSelectedAudioMode(ObservableField<CynevoEarbuds.AudioMode> ControllerSelectedAudioMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the bits under the lock, so a change made while the sliders are being bound
     * schedules another pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // controller
        AmbientAwarenessPresetsViewData controller = mController;
        // controller.rightLevel.get()
        CynevoEarbuds.TransparencyLevel controllerRightLevelGet;
        // controller.leftLevel.get()
        CynevoEarbuds.TransparencyLevel controllerLeftLevelGet;
        // These flags are true when the selected mode is Profile2 or Profile3 respectively; any
        // other mode, a null mode or a null controller leaves both false.
        boolean viewModelIsProfile2;
        boolean viewModelIsProfile3;

        // 0x2f is every bit except 0x10 and equals the union of the three value masks below.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                ObservableField<CynevoEarbuds.TransparencyLevel> controllerRightLevel;
                if (controller != null) {
                    controllerRightLevel = controller.rightLevel;
                } else {
                    controllerRightLevel = null;
                }
                // Registering slot 0 with the current controller's rightLevel keeps updates
                // flowing after a controller swap; a null controller unregisters it.
                updateRegistration(0, controllerRightLevel);
                if (controllerRightLevel != null) {
                    controllerRightLevelGet = controllerRightLevel.get();
                } else {
                    controllerRightLevelGet = null;
                }
            } else {
                controllerRightLevelGet = null;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableField<CynevoEarbuds.TransparencyLevel> controllerLeftLevel;
                if (controller != null) {
                    controllerLeftLevel = controller.leftLevel;
                } else {
                    controllerLeftLevel = null;
                }
                updateRegistration(1, controllerLeftLevel);
                if (controllerLeftLevel != null) {
                    controllerLeftLevelGet = controllerLeftLevel.get();
                } else {
                    controllerLeftLevelGet = null;
                }
            } else {
                controllerLeftLevelGet = null;
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                ObservableField<CynevoEarbuds.AudioMode> controllerSelectedAudioMode;
                if (controller != null) {
                    controllerSelectedAudioMode = controller.selectedAudioMode;
                } else {
                    controllerSelectedAudioMode = null;
                }
                updateRegistration(2, controllerSelectedAudioMode);
                CynevoEarbuds.AudioMode controllerSelectedAudioModeProfile;
                if (controllerSelectedAudioMode != null) {
                    controllerSelectedAudioModeProfile = controllerSelectedAudioMode.get();
                } else {
                    controllerSelectedAudioModeProfile = null;
                }
                // Example: Profile2 gives left true and right false, Profile3 gives the reverse,
                // and any other mode makes both sliders inactive.
                if (controller != null) {
                    viewModelIsProfile2 = CynevoEarbuds.AudioMode.Profile2 == controllerSelectedAudioModeProfile;
                    viewModelIsProfile3 = CynevoEarbuds.AudioMode.Profile3 == controllerSelectedAudioModeProfile;
                } else {
                    viewModelIsProfile3 = false;
                    viewModelIsProfile2 = false;
                }
            } else {
                viewModelIsProfile3 = false;
                viewModelIsProfile2 = false;
            }
        } else {
            viewModelIsProfile3 = false;
            controllerRightLevelGet = null;
            viewModelIsProfile2 = false;
            controllerLeftLevelGet = null;
        }
        // Listeners are attached only on a full rebind because they do not depend on the
        // controller; the callbacks read mController each time they fire.
        if ((dirtyFlags & 0x20L) != 0) {
            this.primaryButton.setOnClickListener(clickListener);
            AmbientAwarenessSlider.setLevelListener(this.leftSlider, leftSliderCallback);
            AmbientAwarenessSlider.setLevelListener(this.rightSlider, rightSliderCallback);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // A null level, from a missing controller or field, is still passed to the slider.
            AmbientAwarenessSlider.setTransparencyLevel(this.leftSlider, controllerLeftLevelGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // Writes straight into each slider's own viewData.active observable, so the left
            // slider is active only for Profile2 and the right slider only for Profile3.
            this.leftSlider.viewData.active.set(viewModelIsProfile2);
            this.rightSlider.viewData.active.set(viewModelIsProfile3);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            AmbientAwarenessSlider.setTransparencyLevel(this.rightSlider, controllerRightLevelGet);
        }
    }
    /**
     * The position argument is ignored; a click only asks the current action handler, if there is
     * one, to track preset changes.
     */
    @Override
    public final void onPositionClicked(int arg0) {
        AmbientAwarenessPresetsView actionHandler = mActionHandler;
        if (actionHandler != null) {
            actionHandler.trackPresetChanges();
        }
    }

    /**
     * Accepts id 5 for the action handler and id 6 for the controller, matching the ids given to
     * notifyPropertyChanged; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setActionHandler((AmbientAwarenessPresetsView) variable);
        }
        else if (6 == variableId) {
            setViewModel((AmbientAwarenessPresetsViewData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x20 is in every mask, so this rebinds both sliders and reattaches every listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
