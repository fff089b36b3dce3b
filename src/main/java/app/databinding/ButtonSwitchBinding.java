/*
 * Abstract data-binding base for a screen with an action button, a switch and a toolbar. Those
 * views come in through the constructor and are exposed as final fields. Two bindable models, a
 * DrariRexViewData toggle model and a DrariRexCallbacks toolbar model, are stored and rebound by a
 * concrete subclass through the abstract setters. inflate passes the layout resource to
 * ViewDataBinding.inflateInternal, which creates that subclass and wires the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.drarirex.DrariRexCallbacks;
import ui.drarirex.DrariRexViewData;

public abstract class ButtonSwitchBinding extends ViewDataBinding {

  public @androidx.annotation.NonNull final com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton actionButton;
  public @androidx.annotation.NonNull final com.galvemex.sennheiser.tvclear.ui.common.input.SennheiserSwitch switchView;
  public @androidx.annotation.NonNull final com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar toolbar;
  /**
   * Only the subclass's setToggleModel assigns this field; getToggleModel returns it unchanged, so
   * it is null until a model is bound.
   */
  protected DrariRexViewData toggleModel;
  protected DrariRexCallbacks toolbarModel;


  public ButtonSwitchBinding(final Object _bindingComponent, final View _root,
       final com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton actionButton,
       final com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar toolbar,
       final com.galvemex.sennheiser.tvclear.ui.common.input.SennheiserSwitch switchView) {
    // The 2 is the number of observable slots the subclass may register through updateRegistration
    // to get change callbacks.
    super(_bindingComponent, _root, 2);
    this.actionButton = actionButton;
    this.toolbar = toolbar;
    this.switchView = switchView;
  }

  public abstract void setToolbarModel(DrariRexCallbacks ToolbarModel);

  public abstract void setToggleModel(DrariRexViewData ToggleModel);

    public DrariRexCallbacks getToolbarModel() {
        return toolbarModel;
    }

    public DrariRexViewData getToggleModel() {
        return toggleModel;
    }

    public static ButtonSwitchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The null binding component makes inflation use the default component.
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_voice_prompts, root, attachToRoot, null);
    }
}
