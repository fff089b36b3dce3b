/*
 * Abstract data-binding base for a view with a container and an icon. It has two plain int
 * variables, selectedIndex and mode, that a concrete subclass sets through the abstract setters.
 * It registers no observables, so its slot count is 0. inflate hands the layout resource to
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SelectionBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX;

  public @androidx.annotation.NonNull final android.widget.LinearLayout container;
  public @androidx.annotation.NonNull final android.widget.ImageView iconView;
  /**
   * A plain int, so its default is 0 until setSelectedIndex assigns it.
   */
  public int selectedIndex;
  public int mode;

  static {
    DEFAULT_INDEX = 0;
  }

  public SelectionBinding(final Object _bindingComponent, final View _root,
       final android.widget.LinearLayout container, final android.widget.ImageView iconView) {
    // 0 observable slots, because both variables are primitives and nothing is observed.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.iconView = iconView;
  }

  public abstract void setSelectedIndex(int SelectedIndex);

  public abstract void setMode(int Mode);

    public static SelectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.view_sennheiser_progress_bar, root, attachToRoot, null);
    }
}
