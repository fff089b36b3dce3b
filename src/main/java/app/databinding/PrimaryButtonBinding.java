/*
 * Abstract base for the fragment_configuration_fit layout. It holds the primary button plus the
 * ConfigurationFitActions and ConfigurationFitViewData models for subclasses, and inflates that
 * layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import veldara.ConfigurationFitActions;
import app.veldara.ConfigurationFitViewData;

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;

public abstract class PrimaryButtonBinding extends ViewDataBinding {

    public final SennheiserPrimaryButton button;

    protected ConfigurationFitActions actionModel;
    protected ConfigurationFitViewData stateModel;

    public PrimaryButtonBinding(Object object, View view, SennheiserPrimaryButton button) {
        // Reserves one observable slot, which PrimaryButtonItemBinding uses for the state model's
        // boolean.
        super(object, view, 1);
        this.button = button;
    }

    public abstract void setActionModel(ConfigurationFitActions actionModel);

    public abstract void setStateModel(ConfigurationFitViewData stateModel);

    public ConfigurationFitActions getActionModel() {
        return actionModel;
    }

    public ConfigurationFitViewData getStateModel() {
        return stateModel;
    }

    public static PrimaryButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.fragment_configuration_fit, root, attachToRoot, null);
    }
}
