/*
 * Holds the About screen's views and its two variables, a DeviceInfoModel and a DeviceActions, for
 * a subclass that binds them. stateModel and actionModel are other names for these same two
 * variables: their accessors pass through to the subclass's setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import app.deviceinfo.DeviceActions;
import app.deviceinfo.DeviceInfoModel;

/**
 * Base of the About screen's binding (activity_about): the toolbar, the app icon and the three
 * clickable rows (the first is the version row). The About screen sets its state as stateModel
 * and itself as actionModel.
 */
public abstract class DeviceInfoBaseBinding extends ViewDataBinding {
    public final ImageView appIcon;
    public final LinearLayout firstContainer;
    public final LinearLayout secondContainer;
    public final LinearLayout thirdContainer;
    public final SennheiserToolbar toolbar;
    protected DeviceInfoModel device;
    protected DeviceActions actions;

    /**
     * Callers pass the third row before the second, unlike the order of the fields below.
     */
    protected DeviceInfoBaseBinding(Object bindingComponent, View root, ImageView appIcon,
            LinearLayout firstContainer, LinearLayout thirdContainer, LinearLayout secondContainer,
            SennheiserToolbar toolbar) {
        // The binding observes up to two local fields.
        super(bindingComponent, root, 2);
        this.appIcon = appIcon;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.toolbar = toolbar;
    }

    public abstract void setActions(DeviceActions actions);

    public abstract void setDeviceModel(DeviceInfoModel deviceModel);

    public SennheiserToolbar getToolbarView() {
        return toolbar;
    }

    /**
     * The version row is firstContainer, so code outside the binding can reach it without knowing
     * the field name.
     */
    public View getVersionView() {
        return firstContainer;
    }

    public DeviceInfoModel getStateModel() {
        return device;
    }

    public void setStateModel(DeviceInfoModel stateModel) {
        setDeviceModel(stateModel);
    }

    public DeviceActions getActionModel() {
        return actions;
    }

    public void setActionModel(DeviceActions actionModel) {
        setActions(actionModel);
    }
}
