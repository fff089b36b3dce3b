/*
 * Abstract base binding that only holds a toolbar view, leaves setupToolbar to a subclass, and
 * inflates the help-topic layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

public abstract class ToolbarOnlyBinding extends ViewDataBinding {

    public final SennheiserToolbar toolbar;

  public ToolbarOnlyBinding(Object _bindingComponent, View _root,
      SennheiserToolbar toolbar) {
    // Reserves no observable slots.
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;

  }

  public abstract void setupToolbar();

    public static ToolbarOnlyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_help_topic, root, attachToRoot, null);
    }
}
