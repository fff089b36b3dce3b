/*
 * Abstract base for a warning-message item binding. It holds an icon, a root layout and a title,
 * keeps a WarningMessageDisplayItem, and leaves that item's setter to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.display.items.WarningMessageDisplayItem;

public abstract class ImageTitleBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ImageView icon;
    public final ConstraintLayout rootView;
    public final TextView title;

  protected WarningMessageDisplayItem viewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  public ImageTitleBinding(Object _bindingComponent, View _root, ImageView icon,
      ConstraintLayout root, TextView title) {
    // Reserves three observable slots for a subclass to register.
    super(_bindingComponent, _root, 3);
    this.icon = icon;
      this.rootView = root;
      this.title = title;

  }

  public abstract void setViewModel(WarningMessageDisplayItem viewModel);

    public WarningMessageDisplayItem getViewModel() {
        return viewModel;
    }

    public static ImageTitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the warning-message item layout and returns its binding as this type; root and
        // attachToRoot behave as they do for LayoutInflater.
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.holder_delegate_warning_message, root, attachToRoot, null);
    }
}
