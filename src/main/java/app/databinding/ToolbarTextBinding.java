/*
 * Declares a title text view and a toolbar for the onboarding pairing help layout, both stored in
 * final fields by the constructor; inflate creates the binding from that layout, and with no
 * variables there are no setters or getters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

public abstract class ToolbarTextBinding extends ViewDataBinding {
    public final TextView titleView;
    public final SennheiserToolbar toolbar;

    public ToolbarTextBinding(Object _bindingComponent, View _root
        , TextView titleView
        , SennheiserToolbar toolbar
    ) {
        // Zero observable slots are reserved.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    public static ToolbarTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_onboarding_pairing_help, root, attachToRoot, null);
    }
}
