/*
 * Binds one selectable double-tap setting card. It shows a check icon (on or off by comparing the
 * item's setting with its selected setting), plus the setting's function icon, label and
 * description. A card tap makes this setting the selected one. Selection state lives in the item's
 * selectedSetting observable, so a tap writes there and every binding registered on it refreshes
 * its check icon. dirtyFlags bits: 0x1 selected setting changed, 0x2 device item set, 0x4 click
 * model set, 0x8 full refresh.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

import com.sennheiser.tvclear.R;

import ui.click.PositionClickListener;
import app.earbuds.setting.EarbudSettingItem;
import app.earbuds.setting.GenericSettingItem;
import app.link.DoubleTapItem;
import app.ui.doubletap.DoubleTapSettingAdapter;
import app.ui.review.ButtonActionLabels;

import nl.cynevo.t4.device.CynevoEarbuds;

public final class ImageCardItemBinding extends ImageTextItemBinding implements 
    PositionClickListener.Callback{

    public final CardView card;
    public final TextView detailText;

    public final PositionClickListener clickListener;

    public long dirtyFlags = -1L;

    public ImageCardItemBinding(final DataBindingComponent bindingComponent, final View root) {
        // 6 slots: root frame 0, card 1, check icon 2, label 3, function icon 4, detail text 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private ImageCardItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (ImageView)bindings[2], (ImageView)bindings[4], (TextView)bindings[3]);

        this.icon.setTag((Object)null);

        this.secondaryIcon.setTag((Object)null);

        ((FrameLayout)bindings[0]).setTag((Object)null);

        this.card = (CardView)bindings[1];
        this.card.setTag((Object)null);

        this.detailText = (TextView)bindings[5];
        this.detailText.setTag((Object)null);

        this.label.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);

        // Position 1 is the card's only click source.
        this.clickListener = new PositionClickListener(this, 1);
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClicked(final int index) {
        // The click model is read at tap time, and a null model ignores the tap. The setting item
        // comes from the model's item, not from deviceItem. Writing its own setting into
        // selectedSetting fires that observable, which sets bit 0x1 in each binding registered on
        // it and redraws their check icons.
        final DoubleTapSettingAdapter.DoubleTapSettingListener model = itemModel;
        
        final boolean isModel = (model != null);
        if (isModel) {
            final EarbudSettingItem aGenericSettingItem = (GenericSettingItem) ((DoubleTapItem) model).item;
            final int aMinus1 = DoubleTapSettingAdapter.DoubleTapSettingViewHolder.DEFAULT_INDEX;
            aGenericSettingItem.selectedSetting.set(aGenericSettingItem.setting);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        final EarbudSettingItem oldDeviceItem = this.deviceItem;
        Drawable checkIcon = null;
        Drawable functionIcon;
        String labelText;
        String descriptionText;

        // 0xb is used because the check icon needs both the item and the selected value. The texts
        // and function icon use 0xa, since they depend on the item alone.
        final boolean needsApply = ((dirtyFlags & 0xbL) != 0);
        if (needsApply) {
            CynevoEarbuds.ButtonFunction setting;
            ObservableField selectedSettingObservable;
            if (oldDeviceItem != null) {
                setting = oldDeviceItem.setting;
                selectedSettingObservable = oldDeviceItem.selectedSetting;
            } else {
                setting = null;
                selectedSettingObservable = null;
            }
            // Slot 0 follows the current item's selectedSetting; a null item clears the
            // registration.
            updateRegistration(0, selectedSettingObservable);
            if ((dirtyFlags & 0xaL) != 0L && oldDeviceItem != null) {
                // Icon, label and description all derive from the item's own setting, not the
                // selected one.
                functionIcon = EarbudSettingItem.getIcon(setting);
                final Context context = getRoot().getContext();
                labelText = ButtonActionLabels.INSTANCE.label(context, setting);
                descriptionText = EarbudSettingItem.getDescription(getRoot().getContext(), setting);
            } else {
                functionIcon = null;
                labelText = null;
                descriptionText = null;
            }
            final CynevoEarbuds.ButtonFunction selectedSetting = selectedSettingObservable != null
                    ? (CynevoEarbuds.ButtonFunction) selectedSettingObservable.get() : null;
            if (oldDeviceItem != null) {
                checkIcon = EarbudSettingItem.getCheckboxDrawable(setting, selectedSetting);
            }
        } else {
            functionIcon = null;
            labelText = null;
            descriptionText = null;
        }

        // With a null item checkIcon stays null and the icon is cleared.
        if ((dirtyFlags & 0xbL) != 0L) {
            this.icon.setImageDrawable(checkIcon);
        }

        // Runs when the item changed or on a full refresh. A null item clears all three views.
        if ((dirtyFlags & 0xaL) != 0L) {
            this.secondaryIcon.setImageDrawable(functionIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, descriptionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, labelText);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // The listener never changes, so it is set once per full refresh.
            this.card.setOnClickListener((this.clickListener));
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
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceItemSelectedSetting((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDeviceItemSelectedSetting(final ObservableField deviceItemSelectedSetting, final int fieldId) {
        // ObservableField notifies with field id 0, so only that id counts as a selection change.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(final DoubleTapItem item) {
        this.itemModel = item;
        synchronized(this) {
            // Bit 0x4 is in no update mask, because the tap handler reads itemModel when it runs.
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
    @Override
    public final void setDeviceItem(final GenericSettingItem deviceItem) {
        this.deviceItem = deviceItem;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setItem((DoubleTapItem) variable);
        }
        else if (6 == variableId) {
            setDeviceItem((GenericSettingItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to the full-refresh bit, which every update mask includes.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }
}
