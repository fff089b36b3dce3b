/*
 * Binds one settings row: the SettingsItem set through setStyle gives the icon, label, background
 * style and an observable enabled flag, and a click reports the item's key to its listener.
 * setStyle and changes to the enabled flag set dirty bits, and executeBindings redraws only what
 * those bits cover: the flag alone updates alpha and enabled state, while a new item also replaces
 * background, icon and label. The click listener is attached on passes that include bit 4, the
 * first one among them.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.settings.SettingsItem;

import com.sennheiser.tvclear.R;

import styles.BackgroundStyles;
import ui.click.PositionClickListener;

public final class StyledItemBinding2 extends LinearItemBinding implements PositionClickListener.Callback {
    public final PositionClickListener clickListener;
    /**
     * Dirty bits: 1 enabled flag changed, 2 style set, 4 rebind all; mask 7 covers every bit and
     * mask 6 covers a new style or a full rebind.
     */
    public long dirtyFlags = -1L;
    public final ImageView itemIcon;
    public final TextView itemLabel;

    public StyledItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The layout's views are mapped once and handed to the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    /**
     * No id map is passed, so the array holds only the container, icon and label in slots 0 to 2.
     */
    private StyledItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (LinearLayout) views[0]);
        this.container.setTag((Object) null);
        this.itemIcon = (ImageView) views[1];
        this.itemIcon.setTag((Object) null);
        this.itemLabel = (TextView) views[2];
        this.itemLabel.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // The only listener, with position 1; onPositionClicked does not look at the position.
        this.clickListener = new PositionClickListener(this, 1);
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // ui.click.PositionClickListener.Callback
    public final void onPositionClicked(int position) {
        // The item and its listener are read at click time; a null item or listener makes the
        // click do nothing, otherwise onItemSelected gets the item's key.
        SettingsItem styleViewModel = this.style;
        boolean styleViewModelNotNull = styleViewModel != null;
        SettingsItem.StyleListener styleViewModelListener = null;
        if (styleViewModelNotNull) {
            styleViewModelListener = styleViewModel.listener;
            if (styleViewModelListener != null) {
                styleViewModelListener.onItemSelected(styleViewModel.key);
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        float styleAlpha;
        boolean styleEnabled;
        long dirtyFlags2;
        String styleLabel;
        int styleIconId;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingsItem styleViewModel = this.style;
        Drawable styleBackground = null;
        if ((dirtyFlags2 & 7) != 0) {
            androidx.databinding.ObservableBoolean styleObservableEnabledField = null;
            styleAlpha = 0.0f;
            // Icon, label and background are read only when the item was set or everything is
            // rebound; a null item gives a null label, icon id 0 and a null background.
            if ((dirtyFlags2 & 6) != 0) {
                int styleBackgroundStyle;
                if (styleViewModel != null) {
                    styleIconId = styleViewModel.iconRes;
                    styleLabel = styleViewModel.label;
                    styleBackgroundStyle = styleViewModel.backgroundStyle;
                } else {
                    styleLabel = null;
                    styleIconId = 0;
                    styleBackgroundStyle = 0;
                }
                if (styleViewModel != null) {
                    android.content.Context app = getRoot().getContext();
                    // BackgroundStyles turns the item's backgroundStyle number into a drawable
                    // resource, which the root view's context loads.
                    int backgroundRes = BackgroundStyles.drawableRes(styleBackgroundStyle);
                    styleBackground = ContextCompat.getDrawable(app, backgroundRes);
                }
            } else {
                styleLabel = null;
                styleIconId = 0;
            }
            if (styleViewModel != null) {
                styleObservableEnabledField = styleViewModel.enabled;
            }
            // Registers the enabled field as local id 0, matched in onFieldChange; it runs on
            // every pass under mask 7, so a new item moves the registration to its own field.
            updateRegistration(0, styleObservableEnabledField);
            styleEnabled = styleObservableEnabledField != null ? styleObservableEnabledField.get() : false;
            if (styleViewModel != null) {
                // Example: enabled true gives alpha 1.0 and false gives 0.5; with no item alpha
                // stays 0.0 and the row is disabled.
                styleAlpha = styleEnabled ? 1.0f : 0.5f;
            }
        } else {
            styleLabel = null;
            styleIconId = 0;
            styleEnabled = false;
            styleAlpha = 0.0f;
        }
        // Example: the enabled flag flips and onFieldChange sets bit 1; 1 & 6 is 0 so icon, label
        // and background stay, while 1 & 7 is 1 so only alpha and enabled state are reapplied.
        if ((dirtyFlags2 & 6) != 0) {
            this.container.setBackground(styleBackground);
            this.itemIcon.setImageResource(styleIconId);
            TextViewBindingAdapter.setText(this.itemLabel, styleLabel);
        }
        if ((dirtyFlags2 & 7) != 0) {
            BindingAdapters.bindAlpha(this.container, styleAlpha);
            this.container.setEnabled(styleEnabled);
        }
        if ((dirtyFlags2 & 4) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean changed = false;
        // Only local id 0, the enabled flag, is registered; a field id of 0 sets bit 1 and returns
        // true, anything else returns false.
        if (localFieldId != 0) {
            return false;
        }
        androidx.databinding.ObservableBoolean enabledField = (androidx.databinding.ObservableBoolean) observable;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override // app.databinding.LinearItemBinding
    public final void setStyle(SettingsItem style2) {
        this.style = style2;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // 6 is the id setVariable maps to the style.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setStyle((SettingsItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 lies inside masks 7, 6 and 4, so the next pass reapplies everything, including
            // the click listener.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }
}
