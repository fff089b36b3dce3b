/*
 * Holds the views of the device-status layout: two battery views, several icons, a connection row,
 * a subtitle, an ambient-awareness slider and a firmware-update row, all inside a scroll
 * container. It also carries two bound variables, batteryPresenter of type DeviceStatusViewData
 * and sliderPresenter of type DeviceStatusView, whose setters subclasses implement. The getters
 * only read back the protected fields that those setters assign. The static inflate builds the
 * binding from the fragment_device_status layout through the data-binding library.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.devicestatus.DeviceStatusView;
import app.devicestatus.DeviceStatusViewData;

import com.galvemex.sennheiser.tvclear.ui.common.input.ambientawareness.AmbientAwarenessSlider;
import com.galvemex.sennheiser.tvclear.ui.common.view.BatteryView;

public abstract class DeviceStatusBinding extends ViewDataBinding {
    public final BatteryView batteryLeft;
    public final BatteryView batteryRight;
    public final ImageView statusIcon;
    public final LinearLayout connectionRow;
    public final ImageView iconLeft;
    public final TextView subtitleText;
    public final ImageView iconRight;
    public final ImageView iconBottom;
    public final ImageView iconSide;
    public final AmbientAwarenessSlider ambientAwarenessSlider;
    public final ScrollView scrollContainer;
    public final LinearLayout firmwareUpdateContainer;
    public final ImageView firmwareUpdateImg;
    public final TextView firmwareUpdateTitle;
    public final ImageView firmwareUpdateChevron;
    /**
     * This field holds a DeviceStatusViewData, and sliderPresenter below holds a DeviceStatusView,
     * whatever their names suggest.
     */
    protected DeviceStatusViewData batteryPresenter;
    protected DeviceStatusView sliderPresenter;

    public DeviceStatusBinding(final Object o, final View view, final BatteryView batteryLeft, final BatteryView batteryRight, final ImageView statusIcon, final LinearLayout connectionRow, final ImageView iconLeft, final TextView subtitleText, final ImageView iconRight, final ImageView iconBottom, final ImageView iconSide, final AmbientAwarenessSlider ambientAwarenessSlider, final ScrollView scrollContainer,
            final LinearLayout firmwareUpdateContainer, final ImageView firmwareUpdateImg, final TextView firmwareUpdateTitle, final ImageView firmwareUpdateChevron) {
        // The third argument reserves four local slots in the base binding for observable fields
        // that the binding tracks.
        super(o, view, 4);
        this.batteryLeft = batteryLeft;
        this.batteryRight = batteryRight;
        this.statusIcon = statusIcon;
        this.connectionRow = connectionRow;
        this.iconLeft = iconLeft;
        this.subtitleText = subtitleText;
        this.iconRight = iconRight;
        this.iconBottom = iconBottom;
        this.iconSide = iconSide;
        this.ambientAwarenessSlider = ambientAwarenessSlider;
        this.scrollContainer = scrollContainer;
        this.firmwareUpdateContainer = firmwareUpdateContainer;
        this.firmwareUpdateImg = firmwareUpdateImg;
        this.firmwareUpdateTitle = firmwareUpdateTitle;
        this.firmwareUpdateChevron = firmwareUpdateChevron;
    }

    public abstract void setSliderPresenter(final DeviceStatusView p0);

    public abstract void setBatteryPresenter(final DeviceStatusViewData p0);

    /**
     * Returns null until a subclass setter has stored a value, since the constructor leaves both
     * variable fields unset.
     */
    public DeviceStatusView getSliderPresenter() {
        return sliderPresenter;
    }

    public DeviceStatusViewData getBatteryPresenter() {
        return batteryPresenter;
    }

    /**
     * Passes no binding component; the result of the generic inflateInternal is cast to
     * DeviceStatusBinding at the return, so a layout that maps to another binding type fails with
     * a ClassCastException.
     */
    public static DeviceStatusBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.fragment_device_status, root, attachToRoot, null);
    }
}
