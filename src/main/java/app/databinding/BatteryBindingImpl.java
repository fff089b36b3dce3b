/*
 * Shows one battery as a level icon, a percentage text and a charging icon, all read from the
 * BatteryView.ViewData given to setBatteryState. The setter and each of that state's four observed
 * fields set their own dirty bit and ask for a rebind. executeBindings then takes the bits and
 * updates only the views whose inputs changed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvemex.sennheiser.tvclear.ui.common.view.BatteryView;
import com.sennheiser.tvclear.R;

/**
 * Binding of view_battery, the one the mapper returns. The level icon shows the fraction as its
 * drawable level (0 to 10000), the text the raw percentage; both are hidden while the battery is
 * unavailable. The status icon shows while charging. Dirty bits: 0x1 percentage, 0x2
 * displayPercentage, 0x4 charging, 0x8 unavailable, 0x10 batteryState, 0x20 initial pass.
 */
public final class BatteryBindingImpl extends BatteryBinding {
    private final LinearLayout mboundView0;
    private final TextView percentageText;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * initial-pass bit alone.
     */
    private long mDirtyFlags = -1L;

    public BatteryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root row, 1 the level icon, 2 the status icon and 3 the percentage text;
        // there are no included layouts and no views looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private BatteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.levelIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.percentageText = (TextView) bindings[3];
        this.percentageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so the next pass rebinds all views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 6 is batteryState; any other id returns false.
        if (6 == variableId) {
            setBatteryState((BatteryView.ViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBatteryState(BatteryView.ViewData batteryState) {
        this.batteryState = batteryState;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes of local fields 0 to 3 count. For example, field 2 (charging)
        // changing sets bit 1 << 2 = 0x4 and rebinds only the status icon.
        if (fieldId != androidx.databinding.library.baseAdapters.BR._all || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared under the lock, so a change that lands while the
            // views are being set marks a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        BatteryView.ViewData state = batteryState;
        ObservableFloat percentage = state == null ? null : state.percentage;
        ObservableInt displayPercentage = state == null ? null : state.displayPercentage;
        ObservableBoolean charging = state == null ? null : state.charging;
        ObservableBoolean unavailable = state == null ? null : state.unavailable;
        // 0x30 means a new state or the initial pass. Registration then moves the observers to the
        // new state's fields, or drops them when the state is null.
        if ((dirtyFlags & 0x30L) != 0) {
            updateRegistration(0, percentage);
            updateRegistration(1, displayPercentage);
            updateRegistration(2, charging);
            updateRegistration(3, unavailable);
        }
        boolean isUnavailable = unavailable != null && unavailable.get();
        if ((dirtyFlags & 0x39L) != 0) {
            float fraction = percentage == null ? 0f : percentage.get();
            // Example: a fraction of 0.42 gives drawable level 4200; the cast drops any remainder.
            levelIcon.setImageLevel((int) (fraction * 10000));
            levelIcon.setVisibility(isUnavailable ? View.INVISIBLE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x3AL) != 0) {
            int shown = displayPercentage == null ? 0 : displayPercentage.get();
            TextViewBindingAdapter.setText(percentageText,
                    percentageText.getResources().getString(R.string.battery_percentage, shown));
            // INVISIBLE keeps the text's space, so the row does not shift when the battery becomes
            // available again.
            percentageText.setVisibility(isUnavailable ? View.INVISIBLE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // A null state shows as not charging; GONE frees the icon's space.
            statusIcon.setVisibility(charging != null && charging.get() ? View.VISIBLE : View.GONE);
        }
    }
}
