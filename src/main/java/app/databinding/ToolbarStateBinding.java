/*
 * Abstract base binding that holds a toolbar and a ToolbarState. A subclass supplies setState and
 * refresh, and inflate loads the notification-permission onboarding layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import state.ToolbarState;

public abstract class ToolbarStateBinding extends ViewDataBinding {

    public final SennheiserToolbar toolbar;

  protected ToolbarState state;

  public ToolbarStateBinding(Object _bindingComponent, View _root,
      SennheiserToolbar toolbar) {
    // Reserves no observable slots.
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;

  }

  public abstract void setState(ToolbarState state);

  public abstract void refresh();

    public ToolbarState getState() {
        return state;
    }

    public static ToolbarStateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Returns the binding the library creates for the inflated layout, typed as this class.
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_onboarding_notification_permission, root, attachToRoot, null);
    }
}
