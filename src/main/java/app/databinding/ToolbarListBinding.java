/*
 * Binds a language settings screen with a toolbar, a list, a container and a primary button. The
 * container's visibility flag is true only when the model's right language is set and differs from
 * its left language, and the button forwards taps to the settings model. The left and right
 * languages are observable fields registered on each bind, so changing either one sets a dirty bit
 * and reruns the check. dirtyFlags bits: 0x1 left language, 0x2 right language, 0x4 language model
 * set, 0x8 settings model set, 0x10 full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import ui.click.PositionClickListener;
import app.setup.Language;
import app.settings.LanguageSelectionModel;
import app.settings.SettingsModel;

public final class ToolbarListBinding extends ToolbarListBaseBinding implements 
    PositionClickListener.Callback{

    /**
     * Views with ids but no expressions get slots 3 (toolbar) and 4 (recycler), after root 0,
     * container 1 and button 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }

    public final SennheiserPrimaryButton primaryButton;

    public final PositionClickListener buttonListener;

    public long dirtyFlags = -1L;

    public ToolbarListBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ToolbarListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (LinearLayout)bindings[1], (RecyclerView)bindings[4], (SennheiserToolbar)bindings[3]);

        this.container.setTag((Object)null);

        ((ConstraintLayout)bindings[0]).setTag((Object)null);

        this.primaryButton = (SennheiserPrimaryButton)bindings[2];
        this.primaryButton.setTag((Object)null);

        root.setTag(R.id.dataBinding, this);

        // Position 1 is the primary button's click source.
        this.buttonListener = new PositionClickListener(this, 1);
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClicked(final int index) {
        // Read at tap time, so a null settings model ignores the tap and setSettingsModel needs no
        // view update.
        final SettingsModel settings = settingsModel;
        
        final boolean isSettings = (settings != null);
        if (isSettings) {
            settings.onClick();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Language lang, prev;

        final LanguageSelectionModel oldDeviceModel = this.deviceModel;
        
        // Defaults to false, so a null model leaves the flag false.
        boolean isNew = false;
        
        final boolean needsApply = ((dirtyFlags & 0x17L) != 0);
        if (needsApply) {
            ObservableField oDeviceModel$leftLanguageValue = null, 
                    oDeviceModel$rightLanguageValue = null;
            if (oldDeviceModel != null) {
                oDeviceModel$leftLanguageValue = oldDeviceModel.leftLanguage;
                oDeviceModel$rightLanguageValue = oldDeviceModel.rightLanguage;
            }
            // Slots 0 and 1 follow the left and right languages; a null model clears both
            // registrations.
            updateRegistration(0, oDeviceModel$leftLanguageValue);
            updateRegistration(1, oDeviceModel$rightLanguageValue);

            lang = oDeviceModel$leftLanguageValue != null? (Language) oDeviceModel$leftLanguageValue.get():
                null;
            prev = oDeviceModel$rightLanguageValue != null? (Language) oDeviceModel$rightLanguageValue.get():
                null;

            // The languages are compared with !=, by reference. Left English with right German
            // gives true; an unset right, a right equal to the left, or no model gives false.
            isNew = (oldDeviceModel != null && prev != null && prev != lang);
        }

        if ((dirtyFlags & 0x17L) != 0L) {
            // Reapplied on any change of the languages or the model, and on a full refresh.
            BindingAdapters.setVisible(container, isNew);
        }

        if ((dirtyFlags & 0x10L) != 0L) {
            
            // The listener never changes, so it is set once per full refresh.
            this.primaryButton.setOnClickListener((this.buttonListener));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot numbers match the registrations: 0 is the left language, 1 the right.
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceModelLeftLanguage((ObservableField) object, fieldId);
            case 1 :
                return onChangeDeviceModelRightLanguage((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDeviceModelLeftLanguage(final ObservableField deviceModelLeftLanguage, final int fieldId) {
        // ObservableField notifies with field id 0, so only that id counts as a change.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDeviceModelRightLanguage(final ObservableField deviceModelRightLanguage, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setSettingsModel(final SettingsModel settingsModel) {
        this.settingsModel = settingsModel;
        synchronized(this) {
            // 0x8 is in no update mask, because taps read the field directly.
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
    @Override
    public final void setDeviceModel(final LanguageSelectionModel deviceModel) {
        this.deviceModel = deviceModel;
        synchronized(this) {
            // 0x4 is in 0x17, so a new model redoes both registrations and the check.
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setSettingsModel((SettingsModel) variable);
        }
        else if (6 == variableId) {
            setDeviceModel((LanguageSelectionModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to the full-refresh bit, which both update masks include.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }
}
