/*
 * Draws the home screen's device status from a DeviceStatusViewData (batteryPresenter) and
 * forwards taps to a DeviceStatusView (sliderPresenter). Both are set only through their setters.
 * Every pass re-registers the four observed fields of the current view data and rebinds every view
 * from their values. So any field change, or a new view data, redraws the whole status. The
 * slider's level is written into the override-level field; the pass that follows sets the slider
 * from that same field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.devicestatus.DeviceStatusView;
import app.devicestatus.DeviceStatusViewData;

import com.galvemex.sennheiser.tvclear.ui.common.input.ambientawareness.AmbientAwarenessSlider;
import com.galvemex.sennheiser.tvclear.ui.common.view.BatteryView;
import com.sennheiser.tvclear.R;

import nl.cynevo.t4.device.ConnectingStatus;
import nl.cynevo.t4.device.CynevoCradle;
import nl.cynevo.t4.device.CynevoDevice;
import nl.cynevo.t4.device.CynevoEarbuds;

/**
 * Binding of fragment_device_status, the one the mapper returns. It shows the batteries of both
 * earbuds (charging while docked in the cradle), the cradle's battery or the connecting state, and
 * keeps the quick ambient-awareness level in both directions. Taps: the connection row opens the
 * connection help, the update banner starts the update. Observed fields: 0 earbuds, 1 cradle,
 * 2 connecting status, 3 ambient level. Dirty bits: 0x1..0x8 those fields, 0x10 battery presenter,
 * 0x20 slider presenter, 0x40 initial pass.
 */
public final class EarbudsStatusBinding extends DeviceStatusBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // These are slots 1 to 15 of the mapped views array; slot 0 is the root.
        VIEW_IDS.put(R.id.battery_left, 1);
        VIEW_IDS.put(R.id.battery_right, 2);
        VIEW_IDS.put(R.id.status_icon, 3);
        VIEW_IDS.put(R.id.connection_row, 4);
        VIEW_IDS.put(R.id.icon_left, 5);
        VIEW_IDS.put(R.id.subtitle_text, 6);
        VIEW_IDS.put(R.id.icon_right, 7);
        VIEW_IDS.put(R.id.icon_bottom, 8);
        VIEW_IDS.put(R.id.icon_side, 9);
        VIEW_IDS.put(R.id.ambient_awareness_slider, 10);
        VIEW_IDS.put(R.id.scroll_container, 11);
        VIEW_IDS.put(R.id.firmware_update_container, 12);
        VIEW_IDS.put(R.id.firmware_update_img, 13);
        VIEW_IDS.put(R.id.firmware_update_title, 14);
        VIEW_IDS.put(R.id.firmware_update_chevron, 15);
    }

    private long dirtyFlags = -1L;

    public EarbudsStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, VIEW_IDS));
    }

    /**
     * Passes the fifteen mapped views to the base class in slot order.
     */
    private EarbudsStatusBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (BatteryView) views[1], (BatteryView) views[2], (ImageView) views[3],
                (LinearLayout) views[4], (ImageView) views[5], (TextView) views[6], (ImageView) views[7],
                (ImageView) views[8], (ImageView) views[9], (AmbientAwarenessSlider) views[10], (ScrollView) views[11],
                (LinearLayout) views[12], (ImageView) views[13], (TextView) views[14], (ImageView) views[15]);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        // Both tap handlers read sliderPresenter at tap time, so a presenter set later still gets
        // the taps; with none set, a tap does nothing.
        connectionRow.setOnClickListener(v -> {
            DeviceStatusView presenter = sliderPresenter;
            if (presenter != null) presenter.openConnectHelp();
        });
        firmwareUpdateContainer.setOnClickListener(v -> {
            DeviceStatusView presenter = sliderPresenter;
            if (presenter != null) presenter.startFirmwareUpdate();
        });
        // The slider's level goes back into the view data's field.
        AmbientAwarenessSlider.setLevelListener(ambientAwarenessSlider, () -> {
            // With no view data set, the slider's level is dropped.
            DeviceStatusViewData data = batteryPresenter;
            if (data != null) {
                data.getAmbientAwarenessOverrideLevel().set(AmbientAwarenessSlider.getTransparencyLevel(ambientAwarenessSlider));
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id: the presenters come in only through their typed setters, which
        // also send no property-change notice.
        return false;
    }

    @Override
    public void setBatteryPresenter(DeviceStatusViewData batteryPresenter) {
        this.batteryPresenter = batteryPresenter;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setSliderPresenter(DeviceStatusView sliderPresenter) {
        this.sliderPresenter = sliderPresenter;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property id of fields 0 to 3 counts and sets bit 1 << id, which hasPendingBindings
        // then reports.
        if (localFieldId < 0 || localFieldId > 3) return false;
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are cleared without being read, because each pass rebinds every view
            // whatever changed.
            dirtyFlags = 0L;
        }
        DeviceStatusViewData data = batteryPresenter;
        ObservableField<CynevoEarbuds> earbudsField = data != null ? data.getEarbuds() : null;
        ObservableField<CynevoCradle> cradleField = data != null ? data.getCradle() : null;
        ObservableField<ConnectingStatus> connectingField = data != null ? data.getConnectingStatus() : null;
        ObservableField<CynevoEarbuds.TransparencyLevel> levelField = data != null ? data.getAmbientAwarenessOverrideLevel() : null;
        // Registering on each pass moves the observers to a new view data's fields, or drops them
        // when the view data is null.
        updateRegistration(0, earbudsField);
        updateRegistration(1, cradleField);
        updateRegistration(2, connectingField);
        updateRegistration(3, levelField);
        CynevoEarbuds earbuds = earbudsField != null ? earbudsField.get() : null;
        CynevoCradle cradle = cradleField != null ? cradleField.get() : null;
        ConnectingStatus connecting = connectingField != null ? connectingField.get() : null;

        // Docking is what the cradle reports; without a cradle, what the earbuds report.
        CynevoDevice.DockingStatus docking = cradle != null ? cradle.getDockingStatus()
                : earbuds != null ? earbuds.getDockingStatus() : CynevoDevice.DockingStatus.None;
        // Example: a cradle reporting LeftDocked makes only the left battery show charging. With
        // neither device, None leaves both batteries not charging.
        boolean leftDocked = docking == CynevoDevice.DockingStatus.LeftDocked || docking == CynevoDevice.DockingStatus.BothDocked;
        boolean rightDocked = docking == CynevoDevice.DockingStatus.RightDocked || docking == CynevoDevice.DockingStatus.BothDocked;
        // With no earbuds, both batteries show as unavailable with percentage 0 and never as
        // charging.
        bindBattery(batteryLeft, earbuds != null, earbuds != null ? earbuds.getLeftBatteryLevel() : 0, leftDocked);
        bindBattery(batteryRight, earbuds != null, earbuds != null ? earbuds.getRightBatteryLevel() : 0, rightDocked);

        android.content.Context context = getRoot().getContext();
        String subtitle;
        // There are three cases. With no earbuds, the text shows connecting or not connected.
        // Earbuds with a cradle show the cradle's battery level. Earbuds without a cradle show
        // whether the cradle is connecting.
        if (earbuds == null) {
            subtitle = context.getString(connecting != null && connecting.getEarbuds()
                    ? R.string.home_status_connecting : R.string.home_status_not_connected);
        } else if (cradle != null) {
            subtitle = context.getString(R.string.home_status_cradle_battery, cradle.getCradleBatteryLevel());
        } else {
            subtitle = context.getString(connecting != null && connecting.getCradle()
                    ? R.string.home_status_cradle_connecting : R.string.home_status_cradle_not_connected);
        }
        subtitleText.setText(subtitle);

        // The slider can be moved only while earbuds are connected.
        ambientAwarenessSlider.setEnabled(earbuds != null);
        // With no view data, the slider's level is set to null.
        AmbientAwarenessSlider.setTransparencyLevel(ambientAwarenessSlider, levelField != null ? levelField.get() : null);
    }

    private static void bindBattery(BatteryView view, boolean available, int percentage, boolean charging) {
        view.setBatteryAvailable(available);
        view.setBatteryPercentage(percentage);
        // Charging shows only when the battery is available, whatever the docking status says.
        view.setBatteryCharging(available && charging);
    }
}
