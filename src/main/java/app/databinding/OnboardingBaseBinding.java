/*
 * Abstract data binding base for the onboarding pairing no-results layout, exposing a button,
 * title and body text views and a toolbar. It holds a PairingItem title model and a BodyModel body
 * model, whose setters subclasses supply. The super call passes 1, giving subclasses one
 * observable field slot to register.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import pairing.BodyModel;
import pairing.PairingItem;

public abstract class OnboardingBaseBinding extends ViewDataBinding {
    // variables
    public BodyModel mBodyModel;
    public PairingItem mTitleModel;

    // views
    public final SennheiserPrimaryButton button;
    public final TextView title;
    public final TextView body;
    public final SennheiserToolbar toolbar;

    public OnboardingBaseBinding(Object bindingComponent, View root, SennheiserPrimaryButton button
        , TextView title
        , TextView body
        , SennheiserToolbar toolbar
        ) {
        super(bindingComponent, root, 1);
        this.button = button;
        this.title = title;
        this.body = body;
        this.toolbar = toolbar;
    }
    public abstract void setTitleModel(PairingItem TitleModel);

    public abstract void setBodyModel(BodyModel BodyModel);

    public PairingItem getTitleModel() {
        return mTitleModel;
    }

    public BodyModel getBodyModel() {
        return mBodyModel;
    }

    /**
     * Builds the binding from activity_onboarding_pairing_no_results through ViewDataBinding with
     * a null binding component; inflateInternal's generic return supplies the cast.
     */
    public static OnboardingBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_onboarding_pairing_no_results, root, attachToRoot, null);
    }
}
