/*
 * Abstract binding for the holder_delegate_double_tap_extended layout, holding its title, icon,
 * badge and subtitle views, a PlayPauseSettingItem model and a public listener field. Subclasses
 * supply setModel and setToolbarModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.link.DoubleTapItem;
import app.earbuds.setting.PlayPauseSettingItem;
import app.ui.doubletap.DoubleTapExtendedAdapter;

public abstract class TextImageRowBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG;

    public DoubleTapExtendedAdapter.DoubleTapExtendedListener listener;
    protected PlayPauseSettingItem model;

    public final ImageView badge;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;

    static {
        DEFAULT_FLAG = 0;
    }

    public TextImageRowBinding(Object obj, View root, TextView title, ImageView icon, ImageView badge, TextView subtitle) {
        // The 1 reserves one observed-field slot for subclasses to register.
        super(obj, root, 1);
        this.title = title;
        this.icon = icon;
        this.badge = badge;
        this.subtitle = subtitle;
    }

    public abstract void setToolbarModel(DoubleTapItem playerListener);

    public abstract void setModel(PlayPauseSettingItem playPauseSettingItem);

    public PlayPauseSettingItem getModel() {
        return model;
    }

    /**
     * Lets the data binding library create the concrete binding for this layout, with no binding
     * component.
     */
    public static TextImageRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.holder_delegate_double_tap_extended, root, attachToRoot, null);
    }
}
