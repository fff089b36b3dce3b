/*
 * Binds the voice prompt screen from two variables. DrariRexViewData holds the language and the
 * prompt setting in two ObservableFields, and DrariRexCallbacks receives clicks. executeBindings
 * registers the language field in slot 0 and the setting field in slot 1, so their changes return
 * through onFieldChange as dirty bits 1 and 2 and refresh only the subtitle or only the switch.
 * Both click listeners are attached once, on the full bind marked by bit 16, and they read the
 * callbacks at click time.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.input.SennheiserSwitch;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.setup.Language;
import ui.click.PositionClickListener;
import nl.cynevo.t4.device.CynevoEarbuds;
import ui.drarirex.DrariRexCallbacks;
import ui.drarirex.DrariRexViewData;

/**
 * Voice prompt screen. A switch shows whether prompts are off and a row shows the selected
 * language. Clicks are forwarded to DrariRexCallbacks.
 */
public final class VoicePromptBinding extends ButtonSwitchBinding implements PositionClickListener.Callback {

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Dirty bits: 1 means the language field changed, 2 the setting field, 4 the toggle model, 8
     * the toolbar model, and 16 means a full bind is needed.
     */
    public long pendingFlags = -1L;
    public final ConstraintLayout container;
    public final TextView subtitle;
    public final PositionClickListener onContainerClick;
    public final PositionClickListener onToggleClick;

    static {
        // Untagged views fill slots 5 to 11; slot 5, the toolbar, is also passed to the
        // superclass.
        VIEW_ID_MAP.put(com.sennheiser.tvclear.R.id.toolbar, 5);
        VIEW_ID_MAP.put(com.karumi.dexter.R.id.title, 6);
        VIEW_ID_MAP.put(com.sennheiser.tvclear.R.id.text_1, 7);
        VIEW_ID_MAP.put(com.sennheiser.tvclear.R.id.toggle_container, 8);
        VIEW_ID_MAP.put(com.sennheiser.tvclear.R.id.subtext, 9);
        VIEW_ID_MAP.put(com.sennheiser.tvclear.R.id.language_title, 10);
        VIEW_ID_MAP.put(com.sennheiser.tvclear.R.id.language_chevron, 11);
    }

    public VoicePromptBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, null, VIEW_ID_MAP));
    }

    private VoicePromptBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 0 to 4 come from layout tags: the root, switch, container, subtitle and action
        // button.
        super(component, root, (SennheiserPrimaryButton) bindings[4], (SennheiserToolbar) bindings[5], (SennheiserSwitch) bindings[1]);
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[2];
        this.container = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) bindings[3];
        this.subtitle = textView;
        textView.setTag(null);
        this.switchView.setTag(null);
        root.setTag(com.sennheiser.tvclear.R.id.dataBinding, this);
        // The container reports position 1 and the action button reports position 2 to
        // onPositionClicked.
        this.onContainerClick = new PositionClickListener(this, 1);
        this.onToggleClick = new PositionClickListener(this, 2);
        synchronized (this) {
            this.pendingFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final void setToolbarModel(DrariRexCallbacks toolbarModel) {
        this.toolbarModel = toolbarModel;
        synchronized (this) {
            // Bit 8 is never tested in executeBindings, because the callbacks are only read when a
            // click arrives.
            this.pendingFlags |= 8L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setToggleModel(DrariRexViewData toggleModel) {
        this.toggleModel = toggleModel;
        synchronized (this) {
            this.pendingFlags |= 4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        boolean isOff = false;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        String subtitleString = null;
        DrariRexViewData toggleModel_2 = this.toggleModel;
        // Mask 23 is bits 1, 2, 4 and 16; bit 8 alone needs no view work.
        if ((23 & dirtyFlags) != 0) {
            // Mask 21 is bits 1, 4 and 16. For example, a language change sets only bit 1, so the
            // subtitle is rebuilt while the mask 22 branch leaves the switch alone.
            if ((dirtyFlags & 21) != 0) {
                ObservableField p_toggleModelVoicePromptLanguageObservable = null;
                if (toggleModel_2 != null) {
                    p_toggleModelVoicePromptLanguageObservable = toggleModel_2.voicePromptLanguage;
                }
                updateRegistration(0, p_toggleModelVoicePromptLanguageObservable);
                Language language = p_toggleModelVoicePromptLanguageObservable != null ? (Language) p_toggleModelVoicePromptLanguageObservable.get() : null;
                if (toggleModel_2 != null) {
                    Context context = getRoot().getContext();
                    // A null language or a null toggle model leaves the subtitle text null.
                    subtitleString = language != null ? context.getString(language.getNameResId()) : null;
                }
            }
            // Mask 22 is bits 2, 4 and 16.
            if ((dirtyFlags & 22) != 0) {
                ObservableField p_toggleModelVoicePromptSettingObservable = toggleModel_2 != null ? toggleModel_2.voicePromptSetting : null;
                updateRegistration(1, p_toggleModelVoicePromptSettingObservable);
                CynevoEarbuds.VoicePromptPreference result = p_toggleModelVoicePromptSettingObservable != null ? (CynevoEarbuds.VoicePromptPreference) p_toggleModelVoicePromptSettingObservable.get() : null;
                // The switch is checked only when the setting is Off; a null setting leaves it
                // unchecked.
                if (result == CynevoEarbuds.VoicePromptPreference.Off) {
                    isOff = true;
                }
            }
        }
        if ((16 & dirtyFlags) != 0) {
            this.actionButton.setOnClickListener(this.onToggleClick);
            this.container.setOnClickListener(this.onContainerClick);
        }
        if ((dirtyFlags & 21) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, subtitleString);
        }
        if ((dirtyFlags & 22) != 0) {
            SennheiserSwitch sennheiserSwitch = this.switchView;
            // Skips setChecked when the switch already shows the computed state.
            if (sennheiserSwitch.isChecked() != isOff) {
                sennheiserSwitch.setChecked(isOff);
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override // ui.click.PositionClickListener.Callback
    public final void onPositionClicked(int pos) {
        if (pos == 1) {
            DrariRexCallbacks drariRexCallbacks = this.toolbarModel;
            if (drariRexCallbacks != null) {
                drariRexCallbacks.onVoicePromptLanguageClick();
            }
        } else if (pos == 2) {
            DrariRexCallbacks drariRexCallbacks2 = this.toolbarModel;
            if (drariRexCallbacks2 != null) {
                drariRexCallbacks2.onVoicePromptSettingClick();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int id, Object obj, int fieldId) {
        // Id 0 is the language field and id 1 the setting field, matching the updateRegistration
        // slots. A true return for field id 0 has the library schedule a rebind.
        if (id != 0) {
            if (id != 1) {
                return false;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    this.pendingFlags |= 2L;
                }
                return true;
            }
            return false;
        } else if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable 5 is the callbacks and variable 6 the view data; any other id returns false.
        if (5 == variableId) {
            setToolbarModel((DrariRexCallbacks) variable);
        }
        else if (6 == variableId) {
            setToggleModel((DrariRexViewData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 16L;
        }
        requestRebind();
    }
}
