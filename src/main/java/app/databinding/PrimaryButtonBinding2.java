/*
 * Abstract binding for the fragment_configuration_place layout. It holds the primary button and
 * exposes the buttonState and primaryState fields through getters, while both setters are left to
 * a concrete subclass. inflate builds the layout through the data binding framework.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.configuration.ButtonState;
import app.configuration.ConfigurationPlaceViewData;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;

public abstract class PrimaryButtonBinding2 extends ViewDataBinding
{
    public final SennheiserPrimaryButton buttonView;
    protected ButtonState buttonState;
    protected ConfigurationPlaceViewData primaryState;
    
    public PrimaryButtonBinding2(final Object o, final View view, final SennheiserPrimaryButton buttonView) {
        // Reserves one local observable id for a subclass to register.
        super(o, view, 1);
        this.buttonView = buttonView;
    }
    
    public abstract void setButtonState(final ButtonState p0);
    
    public abstract void setPrimaryState(final ConfigurationPlaceViewData p0);

    public ButtonState getButtonState() {
        return buttonState;
    }

    public ConfigurationPlaceViewData getPrimaryState() {
        return primaryState;
    }

    public static PrimaryButtonBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.fragment_configuration_place, root, attachToRoot, null);
    }
}
