package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import screen.ScreenState;

public abstract class ToolbarStateBinding extends ViewDataBinding {

    public final SennheiserToolbar toolbar;

  /**
   * state is set through setState. refresh is the only other hook a subclass must provide, and it
   * takes no value.
   */
  protected ScreenState state;

  public ToolbarStateBinding(Object _bindingComponent, View _root,
      SennheiserToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;

  }

  public abstract void setState(ScreenState state);

  public abstract void refresh();

    public ScreenState getState() {
        return state;
    }
}
