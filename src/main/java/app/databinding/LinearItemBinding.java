/*
 * Declares the base binding for the holder_delegate_settings_item layout, keeping the container
 * passed up by a subclass and the style field that getStyle returns.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.settings.SettingsItem;

public abstract class LinearItemBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final LinearLayout container;
    protected SettingsItem style;

    static {
        DEFAULT_FLAGS = 0;
    }

    public LinearItemBinding(Object obj, View view, LinearLayout linearLayout) {
        // One observable slot, which StyledItemBinding2 uses as local id 0 for the item's enabled
        // flag.
        super(obj, view, 1);
        this.container = linearLayout;
    }

    public abstract void setStyle(SettingsItem settingsItem);

    public SettingsItem getStyle() {
        return style;
    }

    public static LinearItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.holder_delegate_settings_item, root, attachToRoot, null);
    }
}
