/*
 * Abstract base for the profile tile binding. It holds the profile item and its listener, leaves
 * both setters to a subclass, and inflates the profile-setting item layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import display.hearing.QualaTiaSettingDisplayItem;
import profiles.ProfileList;
import profiles.ProfileViewModel;

public abstract class QualaTiaItemBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  protected QualaTiaSettingDisplayItem profile;
  public ProfileList.Listener listener;

  static {
    DEFAULT_VALUE = 0;
  }

  public QualaTiaItemBinding(View _root, Object _bindingComponent) {
    // One observable slot, which the subclass uses for the selected setting.
    super(_bindingComponent, _root, 1);
  }

  /**
   * Takes a ProfileViewModel although the field is a ProfileList.Listener. QualaTiaBinding
   * stores it there and calls onClick on it.
   */
  public abstract void setListener(
      ProfileViewModel listener);

  public abstract void setProfile(
      QualaTiaSettingDisplayItem item);

    public QualaTiaSettingDisplayItem getProfile() {
        return profile;
    }

    public static QualaTiaItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the item layout and returns the binding the library creates for it, typed as
        // this class.
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.holder_delegate_hearing_profile_setting, root, attachToRoot, null);
    }
}
