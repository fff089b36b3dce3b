/*
 * Abstract base for the double-tap screen's binding. It holds the container view, the navigator
 * and the view state, leaves their setters to a subclass, and inflates the double-tap
 * configuration layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.doubletap.ConfigurationDoubletapViewData;
import app.doubletap.DoubleTapNavigator;

public abstract class EarbudActionBinding extends ViewDataBinding {

  public final LinearLayout container;

  protected DoubleTapNavigator actions;
  protected ConfigurationDoubletapViewData viewState;

  public EarbudActionBinding(Object _bindingComponent, View _root,
      LinearLayout container) {
    // The 2 is the number of observable slots the subclass registers: the state and the earbuds
    // field.
    super(_bindingComponent, _root, 2);
    this.container = container;
  }

  public abstract void setActions(
      DoubleTapNavigator actions);

  public abstract void setViewState(
      ConfigurationDoubletapViewData viewState);

    public DoubleTapNavigator getActions() {
        return actions;
    }

    public ConfigurationDoubletapViewData getViewState() {
        return viewState;
    }

    public static EarbudActionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the layout and returns the binding the library creates for it, typed as this
        // class.
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.fragment_configuration_doubletap, root, attachToRoot, null);
    }
}
