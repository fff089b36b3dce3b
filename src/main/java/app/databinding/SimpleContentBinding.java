/*
 * Abstract data-binding base with no view fields, holding only an OnboardingIntroListener view
 * model. A concrete subclass implements setViewModel and clearState. inflate builds it from the
 * layout resource through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.onboarding2.OnboardingIntroListener;

public abstract class SimpleContentBinding extends ViewDataBinding {

  protected OnboardingIntroListener viewModel;


  public SimpleContentBinding(final Object _bindingComponent, final View _root) {
    // 0 observable slots; the model is plain and not observed.
    super(_bindingComponent, _root, 0);

  }

  public abstract void setViewModel(OnboardingIntroListener ViewModel);

  public abstract void clearState();

    public OnboardingIntroListener getViewModel() {
        // Null until a concrete setViewModel assigns the field.
        return viewModel;
    }

    public static SimpleContentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_onboarding_intro, root, attachToRoot, null);
    }
}
