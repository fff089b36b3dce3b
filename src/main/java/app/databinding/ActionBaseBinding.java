/*
 * Abstract data binding base that exposes a primary button and an icon view and holds an
 * ActionViewModel variable, whose setter subclasses supply. The super call passes 0, so the base
 * tracks no observable fields of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;

import action.ActionViewModel;

public abstract class ActionBaseBinding extends ViewDataBinding {
    // variables
    public ActionViewModel mModel;

    // views
    public final SennheiserPrimaryButton button;
    public final ImageView icon;

    public ActionBaseBinding(Object bindingComponent, View root, SennheiserPrimaryButton button
        , ImageView icon
        ) {
        super(bindingComponent, root, 0);
        this.button = button;
        this.icon = icon;
    }
    public abstract void setModel(ActionViewModel Model);

    public abstract void setViewModel();

    public ActionViewModel getModel() {
        return mModel;
    }

    /**
     * Inflates the activity_login_completed layout through ViewDataBinding with a null binding
     * component, relying on inflateInternal's generic return type for the cast.
     */
    public static ActionBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_login_completed, root, attachToRoot, null);
    }
}
