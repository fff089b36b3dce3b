/*
 * Abstract binding for the activity_onboarding_data_collection layout, holding its button, switch,
 * title, subtitle and toolbar and two variables: a DataCollectionView action model and an
 * OnboardingDataCollectionViewData state model. The superclass receives 3 as the number of
 * observable fields a subclass may register. Subclasses store the models through the abstract
 * setters, and the getters return the protected fields, which stay null until a subclass writes
 * them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.input.SennheiserSwitch;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import app.datacollection.DataCollectionView;
import app.datacollection.OnboardingDataCollectionViewData;

public abstract class SwitchSettingsBinding extends ViewDataBinding {

    protected DataCollectionView actionModel;
    public final SennheiserPrimaryButton button;

    protected OnboardingDataCollectionViewData stateModel;

    public final SennheiserSwitch switchView;
    public final TextView titleView;

    public final TextView subtitleView;

    public SwitchSettingsBinding(Object obj,
                                 View view,
                                 SennheiserPrimaryButton sennheiserPrimaryButton,
                                 SennheiserSwitch sennheiserSwitch,
                                 TextView textView,
                                 TextView textView2,
                                 SennheiserToolbar sennheiserToolbar) {
        super(obj, view, 3);
        this.button = sennheiserPrimaryButton;
        this.switchView = sennheiserSwitch;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.toolbar = sennheiserToolbar;
    }

    /**
     * Declared after the constructor but still assigned there, like the other final view fields.
     */
    public final SennheiserToolbar toolbar;

    public abstract void setActionModel(@Nullable DataCollectionView dataCollectionView);

    public abstract void setStateModel(@Nullable OnboardingDataCollectionViewData onboardingDataCollectionViewData);

    public DataCollectionView getActionModel() {
        return actionModel;
    }

    public OnboardingDataCollectionViewData getStateModel() {
        return stateModel;
    }

    public static SwitchSettingsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates activity_onboarding_data_collection without a binding component.
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_onboarding_data_collection, root, attachToRoot, null);
    }
}
