package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base class for a selectable row. selectedIndex and mode are plain ints, so only the setters can
 * signal that they changed.
 */
public abstract class SelectionBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX;

  public @androidx.annotation.NonNull final android.widget.LinearLayout container;
  public @androidx.annotation.NonNull final android.widget.ImageView iconView;
  public int selectedIndex;
  public int mode;

  static {
    DEFAULT_INDEX = 0;
  }

  public SelectionBinding(final Object _bindingComponent, final View _root,
       final android.widget.LinearLayout container, final android.widget.ImageView iconView) {
    super(0, _root, _bindingComponent);
    this.container = container;
    this.iconView = iconView;
  }

  public abstract void setSelectedIndex(int SelectedIndex);

  public abstract void setMode(int Mode);

}
