/*
 * Abstract data-binding base for a settings row: seven views passed in by the subclass, an
 * AudioPresetSettingItem view model and an ambient-awareness listener. EarbudModeBinding
 * implements the setters, computes the texts and icons from the model and reports clicks to the
 * listener.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.doubletap.DoubleTapAmbientAwarenessAdapter;
import app.earbuds.setting.AudioPresetSettingItem;

public abstract class SettingsItemBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX;

  public @androidx.annotation.NonNull final android.widget.ImageView chevronView;
  public @androidx.annotation.NonNull final android.widget.LinearLayout container;
  public @androidx.annotation.NonNull final android.widget.ImageView iconView;
  public @androidx.annotation.NonNull final android.widget.TextView subtitleView;
  public @androidx.annotation.NonNull final android.widget.TextView titleView;
  public @androidx.annotation.NonNull final android.widget.TextView valueView;
  public @androidx.annotation.NonNull final android.widget.TextView detailView;
  /**
   * Assigned by the subclass's setViewModel and returned by getViewModel; null until a model is
   * bound.
   */
  protected AudioPresetSettingItem viewModel;
  /**
   * Public, with no getter here. EarbudModeBinding's setActionListener assigns it and its click
   * handler reads it.
   */
  public DoubleTapAmbientAwarenessAdapter.AmbientAwarenessListener actionListener;

  static {
    DEFAULT_INDEX = 0;
  }

  public SettingsItemBinding(final Object _bindingComponent, final View _root,
       final android.widget.LinearLayout container, final android.widget.TextView titleView,
       final android.widget.ImageView iconView, final android.widget.ImageView chevronView,
       final android.widget.TextView subtitleView, final android.widget.TextView valueView,
       final android.widget.TextView detailView) {
    // 4 slots, matching the four observable fields EarbudModeBinding registers: two preset levels,
    // the active profile and the selected setting.
    super(_bindingComponent, _root, 4);
    this.container = container;
    this.titleView = titleView;
    this.iconView = iconView;
    this.chevronView = chevronView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.detailView = detailView;
  }

  public abstract void setViewModel(AudioPresetSettingItem ViewModel);

  public abstract void setActionListener(DoubleTapAmbientAwarenessAdapter.AmbientAwarenessListener ActionListener);

    public AudioPresetSettingItem getViewModel() {
        return viewModel;
    }

    public static SettingsItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal returns the concrete subclass created for this layout.
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.holder_delegate_double_tap_ambient_awareness, root, attachToRoot, null);
    }
}
