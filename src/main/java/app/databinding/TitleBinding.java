/*
 * Abstract binding exposing a title text view, a toolbar and a button action handler. Subclasses
 * store the handler through setActionHandler, and getActionHandler returns it. No observable slots
 * are tracked, and inflate builds the pairing intro layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import actions.ButtonActionHandler;

public abstract class TitleBinding extends ViewDataBinding {
    protected ButtonActionHandler actionHandler;
    
    public final TextView titleView;
    
    public final SennheiserToolbar toolbar;
    
    public TitleBinding(final Object o, final View view, final TextView titleView, final SennheiserToolbar toolbar) {
        super(o, view, 0);
        this.titleView = titleView;
        this.toolbar = toolbar;
    }
    
    /**
     * Subclasses define what clearing does, since nothing here touches the handler field.
     */
    public abstract void clearActionHandler();
    
    public abstract void setActionHandler(final ButtonActionHandler actionHandler);

    public ButtonActionHandler getActionHandler() {
        return actionHandler;
    }

    public static TitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_onboarding_pairing_intro, root, attachToRoot, null);
    }
}
