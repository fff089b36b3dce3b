/*
 * Abstract data-binding base for a row with an icon, an arrow and a label bound to a
 * PreferenceItem. An ItemActionAdapter.ItemActionBinding listener is set through the abstract
 * setListener, which a concrete subclass implements. inflate creates that subclass from the layout
 * resource through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import item.ItemActionAdapter;
import preferences.PreferenceItem;

public abstract class ImageTextBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX;

  public @androidx.annotation.NonNull final android.widget.ImageView arrowView;
  public @androidx.annotation.NonNull final android.widget.ImageView iconView;
  public @androidx.annotation.NonNull final android.widget.TextView labelView;
  /**
   * Public and has no getter. Only the subclass's setListener is declared to assign it.
   */
  public ItemActionAdapter.ItemActionBinding listener;
  protected PreferenceItem viewModel;

  static {
    DEFAULT_INDEX = 0;
  }

  public ImageTextBinding(final Object _bindingComponent, final View _root,
       final android.widget.ImageView iconView, final android.widget.ImageView arrowView,
       final android.widget.TextView labelView) {
    // The 1 allows one observable slot for the subclass to register.
    super(_bindingComponent, _root, 1);
    this.iconView = iconView;
    this.arrowView = arrowView;
    this.labelView = labelView;
  }

  public abstract void setViewModel(PreferenceItem ViewModel);

  public abstract void setListener(ItemActionAdapter.ItemActionBinding Listener);

    public PreferenceItem getViewModel() {
        return viewModel;
    }

    public static ImageTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.holder_delegate_streaming_pause_setting, root, attachToRoot, null);
    }
}
