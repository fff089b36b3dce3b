/*
 * Abstract binding for the view_battery layout. It holds the level and status icons and keeps the
 * BatteryView.ViewData handed to a concrete subclass, which getBatteryState returns; inflate
 * builds the layout through the data binding framework.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.view.BatteryView;

public abstract class BatteryBinding extends ViewDataBinding
{
    public static final int emptyFlags;
    public final ImageView levelIcon;
    public final ImageView statusIcon;
    protected BatteryView.ViewData batteryState;
    
    static {
        emptyFlags = 0;
    }
    
    public BatteryBinding(final Object o, final View view, final ImageView levelIcon, final ImageView statusIcon) {
        // The 4 tells ViewDataBinding how many local observable ids a subclass may register.
        super(o, view, 4);
        this.levelIcon = levelIcon;
        this.statusIcon = statusIcon;
    }
    
    public abstract void setBatteryState(final BatteryView.ViewData p0);

    public static BatteryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.view_battery, root, attachToRoot, null);
    }

    public BatteryView.ViewData getBatteryState() {
        return batteryState;
    }
}
