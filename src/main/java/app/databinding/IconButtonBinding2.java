/*
 * Keeps a row of icon and label in step with an icon button ViewData made of four observables:
 * icon drawable, content tint, text and enabled flag. setIconButtonState stores the ViewData and
 * sets bit 16. Each observable's change comes back through onFieldChange and sets its own bit,
 * from 1 to 8, while the constructor and invalidateAll set bit 32. executeBindings then reads,
 * re-registers and applies only the observables whose bit, or bit 16 or 32, is set. A text change
 * therefore touches the label alone, while a new ViewData refreshes everything.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserSecondaryIconButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class IconButtonBinding2 extends SecondaryIconButtonBinding {
    /**
     * Bits: 1 icon, 2 tint, 4 text, 8 enabled, 16 new ViewData, 32 full rebind.
     */
    public long dirtyFlags;
    public final LinearLayout mboundView0;
    public final ImageView icon;
    public final TextView label;

    public IconButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        super(view, bindingComponent);
        this.dirtyFlags = -1;
        // Three slots located by binding tags: 0 is the LinearLayout root, 1 the icon and 2 the
        // label.
        Object[] v = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null);
        this.mboundView0 = (LinearLayout) v[0];
        this.mboundView0.setTag(null);
        this.icon = (ImageView) v[1];
        this.icon.setTag(null);
        this.label = (TextView) v[2];
        this.label.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Stays null when there is no ViewData or no text observable, so the label is then
        // cleared.
        String S = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable drawable = null;
        androidx.databinding.ObservableField iconObservable = null;
        androidx.databinding.ObservableField tintObservable = null;
        ColorStateList tint = null;
        androidx.databinding.ObservableField textObservable = null;
        boolean enabled = false;
        androidx.databinding.ObservableBoolean enabledObservable = null;
        SennheiserSecondaryIconButton.ViewData iconButton = this.iconButton;
        // Mask 63 is every bit; each inner mask is one observable's bit plus 16 and 32, for
        // example 49 = 1 + 16 + 32 for the icon.
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 49) != 0) {
                if (iconButton != null) {
                    iconObservable = iconButton.icon;
                }
                // updateRegistration watches this observable in slot 0 and drops the watch on
                // whatever was there before, so a replaced ViewData moves the listener to the new
                // object; a null observable just unregisters.
                updateRegistration(0, iconObservable);
                // With a ViewData whose observable holds nothing, get returns null and the icon is
                // cleared.
                drawable = iconObservable != null ? (Drawable) iconObservable.get() : null;
            }
            if ((dirtyFlags & 50) != 0) {
                if (iconButton != null) {
                    tintObservable = iconButton.contentTint;
                }
                updateRegistration(1, tintObservable);
                tint = tintObservable != null ? (ColorStateList) tintObservable.get() : null;
            }
            // Worked case: a text change sets bit 4; 4 & 52 is 4 while 4 & 49, 4 & 50 and 4 & 56
            // are 0, so only the text is read and set.
            if ((dirtyFlags & 52) != 0) {
                if (iconButton != null) {
                    textObservable = iconButton.text;
                }
                updateRegistration(2, textObservable);
                if (textObservable != null) {
                    S = (String) textObservable.get();
                }
            }
            if ((dirtyFlags & 56) != 0) {
                if (iconButton != null) {
                    enabledObservable = iconButton.enabled;
                }
                updateRegistration(3, enabledObservable);
                // Without a ViewData or its enabled observable, enabled stays false and the whole
                // row is disabled.
                if (enabledObservable != null) {
                    enabled = enabledObservable.get();
                }
            }
        }
        // The same enabled value goes to the root, to the icon through
        // BindingAdapters.setIconEnabled, and to the label.
        if ((56 & dirtyFlags) != 0) {
            this.mboundView0.setEnabled(enabled);
            BindingAdapters.setIconEnabled(this.icon, enabled);
            this.label.setEnabled(enabled);
        }
        if ((49 & dirtyFlags) != 0) {
            this.icon.setImageDrawable(drawable);
        }
        if ((dirtyFlags & 50) != 0) {
            // One tint colours both the icon and the label text.
            this.icon.setImageTintList(tint);
            this.label.setTextColor(tint);
        }
        if ((dirtyFlags & 52) != 0) {
            // TextViewBindingAdapter.setText skips the update when the label already shows equal
            // text.
            TextViewBindingAdapter.setText(this.label, S);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Slot numbers match those given to updateRegistration in executeBindings: 0 icon, 1 tint, 2
     * text, 3 enabled; any other slot is ignored.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIconButtonIcon((androidx.databinding.ObservableField) object, fieldId);
            case 1:
                return onChangeIconButtonContentTint((androidx.databinding.ObservableField) object, fieldId);
            case 2:
                return onChangeIconButtonText((androidx.databinding.ObservableField) object, fieldId);
            case 3:
                return onChangeIconButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 is the whole-value change an ObservableField reports when set; other ids are
     * ignored, and false tells the library no rebind is needed.
     */
    private boolean onChangeIconButtonIcon(androidx.databinding.ObservableField observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIconButtonContentTint(androidx.databinding.ObservableField observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIconButtonText(androidx.databinding.ObservableField observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIconButtonEnabled(androidx.databinding.ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 16, which every inner mask in executeBindings includes, so all four observables are
     * read and registered again against the new ViewData; the change is announced as property 6.
     */
    @Override
    public final void setIconButtonState(SennheiserSecondaryIconButton.ViewData ButtonState) {
        this.iconButton = ButtonState;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    /**
     * Only id 6 is handled; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setIconButtonState((SennheiserSecondaryIconButton.ViewData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 32 alone reapplies every view because it is part of each mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }
}
