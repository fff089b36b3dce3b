/*
 * Abstract binding base for a setting row with a check icon, a secondary icon and a label. It
 * holds the setting item and the click model that subclasses set, and inflates one fixed layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.earbuds.setting.GenericSettingItem;
import app.link.DoubleTapItem;
import app.ui.doubletap.DoubleTapSettingAdapter;

public abstract class ImageTextItemBinding extends ViewDataBinding {
    /**
     * A constant 0, assigned in the static block below.
     */
    public static final int NONE;
    protected GenericSettingItem deviceItem;
    /**
     * Public and not final: ImageCardItemBinding's setItem stores the click model here, and its
     * tap handler reads it back.
     */
    public DoubleTapSettingAdapter.DoubleTapSettingListener itemModel;
    public final ImageView icon;
    public final ImageView secondaryIcon;
    public final TextView label;

    static {
        NONE = 0;
    }

    public ImageTextItemBinding(final Object _bindingComponent, final View _root, final ImageView icon, final ImageView secondaryIcon,
            final TextView label) {
        // 1 reserves one observable slot, the one ImageCardItemBinding registers for
        // selectedSetting.
        super(_bindingComponent, _root, 1);
        this.icon = icon;
        this.secondaryIcon = secondaryIcon;
        this.label = label;
    }

    public abstract void setItem(final DoubleTapItem item);
    public abstract void setDeviceItem(final GenericSettingItem deviceItem);

    public GenericSettingItem getDeviceItem() {
        return deviceItem;
    }

    public static ImageTextItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.holder_delegate_double_tap_setting, root, attachToRoot, null);
    }
}
