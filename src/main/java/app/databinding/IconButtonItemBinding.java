/*
 * Binds the icon button's container, icon and label to a SennheiserPrimaryIconButton.ViewData,
 * updating each view only when its own source changed. Bits 0x1, 0x2 and 0x4 track the icon, text
 * and enabled observables, 0x8 a new iconState, and 0x10 a full rebind. setIconState or an
 * observable change sets a bit and requests a rebind. executeBindings then re-registers the
 * affected observables and pushes their current values to the views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryIconButton;

public final class IconButtonItemBinding extends IconButtonBaseBinding {

    /**
     * 0x10 alone means everything is stale. The constructor and invalidateAll set it.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout container;
    public final ImageView iconView;
    public final TextView labelView;

    public IconButtonItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // There is no id map, so all three views come from layout tags, which is why each one has
        // its tag cleared below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private IconButtonItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(view, bindingComponent);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Copying iconState to a local keeps the whole pass on one ViewData even if setIconState
        // runs meanwhile.
        SennheiserPrimaryIconButton.ViewData iconState = this.iconState;
        boolean iconStateIsEnabled = false;
        Drawable iconStateIconDrawable;
        String iconStateTextValue;

        // Each inner mask combines that field's own bit with 0x8 and 0x10, so a new iconState or
        // invalidateAll refreshes all three. 0x1f means any of them.
        if ((dirtyFlagsLocal & 0x1fL) != 0) {
            if ((dirtyFlagsLocal & 0x19L) != 0) {
                androidx.databinding.ObservableField iconStateIcon = (iconState != null) ? iconState.icon : null;
                // Slot 0 now observes the current icon field, so changes on a replaced ViewData
                // stop reaching this binding. Null removes the registration.
                updateRegistration(0, iconStateIcon);
                iconStateIconDrawable = (iconStateIcon != null) ? (Drawable) iconStateIcon.get() : null;
            } else {
                iconStateIconDrawable = null;
            }
            if ((dirtyFlagsLocal & 0x1aL) != 0) {
                androidx.databinding.ObservableField iconStateText = (iconState != null) ? iconState.text : null;
                updateRegistration(1, iconStateText);
                iconStateTextValue = (iconStateText != null) ? (String) iconStateText.get() : null;
            } else {
                iconStateTextValue = null;
            }
            if ((dirtyFlagsLocal & 0x1cL) != 0) {
                androidx.databinding.ObservableBoolean iconStateIsEnabledField = (iconState != null) ? iconState.enabled : null;
                updateRegistration(2, iconStateIsEnabledField);
                // With no ViewData or no enabled field, iconStateIsEnabled stays false and all
                // three views are disabled.
                if (iconStateIsEnabledField != null) {
                    iconStateIsEnabled = iconStateIsEnabledField.get();
                }
            }
        } else {
            iconStateTextValue = null;
            iconStateIconDrawable = null;
        }
        // For example, the text field fires and onFieldChange sets 0x2. Then 0x2 & 0x1c and 0x2 &
        // 0x19 are 0 but 0x2 & 0x1a is not, so only the label text is set.
        if ((dirtyFlagsLocal & 0x1cL) != 0) {
            this.container.setEnabled(iconStateIsEnabled);
            BindingAdapters.setViewState(this.iconView, iconStateIsEnabled);
            this.labelView.setEnabled(iconStateIsEnabled);
        }
        if ((dirtyFlagsLocal & 0x19L) != 0) {
            this.iconView.setImageDrawable(iconStateIconDrawable);
        }
        if ((dirtyFlagsLocal & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.labelView, iconStateTextValue);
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 icon, 1 text, 2 enabled. A true
        // return makes the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIconStateIcon((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeIconStateText((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeIconStateIsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIconStateIcon(androidx.databinding.ObservableField iconState_icon, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField and ObservableBoolean report on
        // set. Other ids return false and request nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIconStateText(androidx.databinding.ObservableField iconState_text, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIconStateIsEnabled(androidx.databinding.ObservableBoolean iconState_isEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setIconState(SennheiserPrimaryIconButton.ViewData IconState) {
        this.iconState = IconState;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // 6 is the variable id that setVariable routes to this setter.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 6 is accepted; a ViewData of the wrong type throws ClassCastException.
        if (6 == variableId) {
            setIconState((SennheiserPrimaryIconButton.ViewData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with 0x10, which every mask in executeBindings includes.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
