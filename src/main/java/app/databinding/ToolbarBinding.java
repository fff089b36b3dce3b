/*
 * Abstract base for toolbar screens driven by a StateModel and an ActionModel. It keeps the
 * toolbar view and both models for subclasses and inflates activity_account. CardButtonsBinding
 * implements the setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import navigation.ActionModel;
import navigation.StateModel;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final SennheiserToolbar toolbar;

    protected ActionModel actionModel;
    protected StateModel stateModel;

    public ToolbarBinding(Object object, View view, SennheiserToolbar toolbar) {
        // Reserves one observable slot, which CardButtonsBinding uses for the account field.
        super(object, view, 1);
        this.toolbar = toolbar;
    }

    public abstract void setActionModel(ActionModel actionModel);

    public abstract void setStateModel(StateModel stateModel);

    public ActionModel getActionModel() {
        return actionModel;
    }

    public StateModel getStateModel() {
        return stateModel;
    }

    public static ToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_account, root, attachToRoot, null);
    }
}
