package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

/**
 * This binding declares no variables and only exposes the title view and toolbar.
 */
public abstract class ToolbarTextBinding extends ViewDataBinding {
    public final TextView titleView;
    public final SennheiserToolbar toolbar;

    public ToolbarTextBinding(Object _bindingComponent, View _root
        , TextView titleView
        , SennheiserToolbar toolbar
    ) {
        super(0, _root, _bindingComponent);
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

}
