/*
 * Declares the base binding for the activity_onboarding_configure layout: a subclass passes up the
 * progress label, progress bar and toolbar, and implements setFooterModel and setHeaderModel,
 * while the getters return the footerModel and headerModel fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.onboarding.OnboardingConfigureViewData;
import app.onboarding.Resettable;

import com.galvemex.sennheiser.tvclear.ui.common.progressbar.SennheiserProgressBar;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

public abstract class ProgressToolbarBinding extends ViewDataBinding {
    public final TextView configureProgressLabel;
    public final SennheiserProgressBar progressBar;
    protected OnboardingConfigureViewData footerModel;
    protected Resettable headerModel;
    public final SennheiserToolbar toolbar;

    public ProgressToolbarBinding(Object obj, View view, TextView textView, SennheiserProgressBar sennheiserProgressBar, SennheiserToolbar sennheiserToolbar) {
        // Two observable slots are reserved for a subclass to register through updateRegistration.
        super(obj, view, 2);
        this.configureProgressLabel = textView;
        this.progressBar = sennheiserProgressBar;
        this.toolbar = sennheiserToolbar;
    }

    public abstract void setFooterModel(OnboardingConfigureViewData footerModel);

    public abstract void setHeaderModel(Resettable headerModel);

    public OnboardingConfigureViewData getFooterModel() {
        return footerModel;
    }

    public Resettable getHeaderModel() {
        return headerModel;
    }

    public static ProgressToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates with no binding component; inflateInternal's generic return types the result as
        // this class.
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_onboarding_configure, root, attachToRoot, null);
    }
}
