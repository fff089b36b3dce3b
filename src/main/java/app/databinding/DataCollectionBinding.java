/*
 * Binds an OnboardingDataCollectionViewData state model and a DataCollectionView action model to a
 * data-collection screen with two switches, a button and a title. Each setter and each observed
 * field change sets a bit in dirtyFlags and schedules a rebind. executeBindings then takes and
 * clears the bits and updates only the views whose masks match. The bits are: 0x1
 * termsAndConditionsAccepted, 0x2 isRepeat, 0x4 dataCollectionPreference, 0x8 stateModel, 0x10
 * actionModel and 0x20 one-time listener setup. analyticsSwitch is two-way: checkedListener writes
 * its state back into the model, and executeBindings pushes the model value into the switch.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.click.PositionClickListener;
import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.input.SennheiserSwitch;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;
import app.datacollection.DataCollectionView;
import app.datacollection.OnboardingDataCollectionViewData;
import app.setup.AccessState;

public final class DataCollectionBinding extends SwitchSettingsBinding implements PositionClickListener.Callback {
  /**
   * Gives views that have ids but no binding expressions fixed slots 5 to 9 in the array that
   * mapBindings fills; the private constructor reads those slots back by index.
   */
  public static final SparseIntArray viewIdIndex = new SparseIntArray();

  /**
   * One listener with source id 1, attached to the button. Its clicks arrive in onPositionClicked.
   */
  public final PositionClickListener clickListener;

  // writes the analytics switch state back into stateModel.termsAndConditionsAccepted
  public InverseBindingListener checkedListener = new InverseBindingListener() {
    // Runs from the checked-change listener that executeBindings installs on analyticsSwitch. If
    // stateModel or its termsAndConditionsAccepted field is null, the new state is dropped.
    @Override
    public final void onChange()
    {
      final boolean result = analyticsSwitch.isChecked();
      OnboardingDataCollectionViewData stateModel = DataCollectionBinding.this.stateModel;
      // stateModel != null
      boolean stateModelJavaLangObjectNull = false;
      // stateModel.termsAndConditionsAccepted
      androidx.databinding.ObservableBoolean stateModelTermsAndConditionsAccepted = null;
      // stateModel.termsAndConditionsAccepted != null
      boolean stateModelTermsAndConditionsAcceptedBoolean = false;

      stateModelJavaLangObjectNull = (stateModel) != (null);
      if (stateModelJavaLangObjectNull) {

        stateModelTermsAndConditionsAccepted = stateModel.termsAndConditionsAccepted;

        stateModelTermsAndConditionsAcceptedBoolean = (stateModelTermsAndConditionsAccepted) != (null);
        if (stateModelTermsAndConditionsAcceptedBoolean) {

          // When slot 0 is registered, setting the observable calls back into onFieldChange, which
          // marks 0x1 and rebinds. The rebind then finds the switch already showing the value and
          // skips setChecked.
          stateModelTermsAndConditionsAccepted.set(result);
        }
      }
    }
  };

  static {
    // Each slot number here must match the index the private constructor casts, for example
    // views[5] for the toolbar.
    viewIdIndex.put(R.id.toolbar, 5);
    viewIdIndex.put(R.id.text_1, 6);
    viewIdIndex.put(R.id.analytics_container, 7);
    viewIdIndex.put(R.id.text_2, 8);
    viewIdIndex.put(R.id.terms_container, 9);
  }
  /**
   * Starts with all bits set until the constructor narrows it to 0x20.
   */
  public long dirtyFlags = -1L;
  public final SennheiserSwitch analyticsSwitch;

  public DataCollectionBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // 10 is the array length: slots 0 to 4 hold the root and the views with expressions, and slots
    // 5 to 9 come from viewIdIndex.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdIndex));
  }

  private DataCollectionBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] views) {
    super(bindingComponent, root,
        (com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton) views[4],
        (com.galvemex.sennheiser.tvclear.ui.common.input.SennheiserSwitch) views[2],
        (android.widget.TextView) views[8],
        (android.widget.TextView) views[1],
        (com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar) views[5]);
    LinearLayout analyticsContainer = (LinearLayout) views[7];
    LinearLayout termsContainer = (LinearLayout) views[9];
    TextView firstText = (TextView) views[6];
    // Clears the tags mapBindings used to find these views. They were only needed while the array
    // was built.
    this.button.setTag(null);
    this.switchView.setTag(null);
    ((ConstraintLayout) views[0]).setTag(null);
    this.analyticsSwitch = (com.galvemex.sennheiser.tvclear.ui.common.input.SennheiserSwitch) views[3];
    this.analyticsSwitch.setTag(null);
    this.subtitleView.setTag(null);
    // Stores this binding on the root view so the binding can be looked up later from the view.
    root.setTag(R.id.dataBinding, this);
    // listeners
    this.clickListener = new PositionClickListener(this, 1);
    synchronized(this) {
        // 0x20 belongs to every mask in executeBindings (0x29, 0x2a, 0x2c). The first pass
        // therefore attaches listeners, registers all three observables and binds every view, even
        // before a state model is set.
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reads dirtyFlags under the same lock the setters and onFieldChange write it with.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void setActionModel(final DataCollectionView ActionModel) {
    this.actionModel = ActionModel;
    synchronized(this) {
      // 0x10 is in none of executeBindings' masks, so a new action model changes no view.
      // onPositionClicked reads the field when the click happens.
      dirtyFlags |= 0x10L;
    }
    // 5 is the variable id this binding uses for the action model; setVariable routes the same id
    // here.
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public final void setStateModel(final OnboardingDataCollectionViewData StateModel) {
    this.stateModel = StateModel;
    synchronized(this) {
      // 0x8 is in every state mask, so a new model re-reads and re-registers all three
      // observables. Each updateRegistration replaces the observation of the old model's field in
      // its slot.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  @Override
  public final void onPositionClicked(int sourceId) {
    // actionModel
    DataCollectionView actionModel = this.actionModel;
    // actionModel != null
    boolean actionModelJavaLangObjectNull = false;

    actionModelJavaLangObjectNull = (actionModel) != (null);
    if (actionModelJavaLangObjectNull) {

      actionModel.acceptLicense();
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          return false;
        }
        androidx.databinding.ObservableField dataCollectionPreference = (androidx.databinding.ObservableField) object;
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x4L;
            changed = true;
          }
        }
        return changed;
      }
      androidx.databinding.ObservableBoolean isRepeat = (androidx.databinding.ObservableBoolean) object;
      if (fieldId == 0) {
        synchronized(this) {
          dirtyFlags |= 0x2L;
          changed = true;
        }
      }
      return changed;
    }
    androidx.databinding.ObservableBoolean termsAndConditionsAccepted = (androidx.databinding.ObservableBoolean) object;
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final void executeBindings() {
    // Copies and clears the flags under the lock. A change that arrives during this pass sets new
    // bits and gets its own pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // stateModel
    OnboardingDataCollectionViewData stateModel = DataCollectionBinding.this.stateModel;
    // stateModel.isRepeat.get() ? updated title : title
    java.lang.String stateModelTitle;
    // stateModel.dataCollectionPreference.get() != AccessState.Denied
    boolean stateModelDataCollectionAllowed;
    // stateModel.termsAndConditionsAccepted.get()
    boolean stateModelTermsAndConditionsAcceptedGet;

    // 0x2f is every bit except 0x10. A false or null default assigned in a skipped branch is never
    // shown, because the view block below tests the same mask. For example, with dirty 0x2, the
    // 0x29 block skips and the button is left alone.
    if ((dirtyFlags & 0x2fL) != 0) {
      if ((dirtyFlags & 0x29L) != 0) {
        // stateModel.termsAndConditionsAccepted
        androidx.databinding.ObservableBoolean stateModelTermsAndConditionsAccepted;
        if (stateModel != null) {
          stateModelTermsAndConditionsAccepted = stateModel.termsAndConditionsAccepted;
        } else {
          stateModelTermsAndConditionsAccepted = null;
        }
        // Registers slot 0 even with a null value, so a previous model's field stops triggering
        // updates.
        updateRegistration(0, stateModelTermsAndConditionsAccepted);
        if (stateModelTermsAndConditionsAccepted != null) {
          stateModelTermsAndConditionsAcceptedGet = stateModelTermsAndConditionsAccepted.get();
        } else {
          stateModelTermsAndConditionsAcceptedGet = false;
        }
      } else {
        stateModelTermsAndConditionsAcceptedGet = false;
      }
      if ((dirtyFlags & 0x2aL) != 0) {
        // stateModel.isRepeat
        androidx.databinding.ObservableBoolean stateModelIsRepeat;
        if (stateModel != null) {
          stateModelIsRepeat = stateModel.isRepeat;
        } else {
          stateModelIsRepeat = null;
        }
        updateRegistration(1, stateModelIsRepeat);
        // stateModel.isRepeat.get()
        boolean stateModelIsRepeatGet = stateModelIsRepeat != null ? stateModelIsRepeat.get() : false;
        if (stateModel != null) {
          Context context = getRoot().getContext();
          // Example: isRepeat true gives the updated title resource. Without a state model the
          // title becomes null and the subtitle is cleared below.
          stateModelTitle = context.getString(stateModelIsRepeatGet
              ? R.string.onboarding_datacollection_title_updated
              : R.string.onboarding_datacollection_title);
        } else {
          stateModelTitle = null;
        }
      } else {
        stateModelTitle = null;
      }
      if ((dirtyFlags & 0x2cL) != 0) {
        // stateModel.dataCollectionPreference
        androidx.databinding.ObservableField stateModelDataCollectionPreference;
        if (stateModel != null) {
          stateModelDataCollectionPreference = stateModel.dataCollectionPreference;
        } else {
          stateModelDataCollectionPreference = null;
        }
        updateRegistration(2, stateModelDataCollectionPreference);
        // Only Denied turns the switch off. Any other value, a null value or a missing field
        // leaves it checked; for example, null gives true.
        stateModelDataCollectionAllowed = (stateModelDataCollectionPreference != null
            ? (AccessState) stateModelDataCollectionPreference.get() : null) != AccessState.Denied;
      } else {
        stateModelDataCollectionAllowed = false;
      }
    } else {
      stateModelTitle = null;
      stateModelDataCollectionAllowed = false;
      stateModelTermsAndConditionsAcceptedGet = false;
    }
    if ((dirtyFlags & 0x29L) != 0) {
      // The button is enabled only while terms are accepted, and stays disabled while no state
      // model is bound.
      this.button.setEnabled(stateModelTermsAndConditionsAcceptedGet);
      SennheiserSwitch analyticsSwitch = this.analyticsSwitch;
      // setChecked runs only when the value differs, so a change that came from the switch through
      // checkedListener doesn't set it again.
      if (analyticsSwitch.isChecked() != stateModelTermsAndConditionsAcceptedGet) {
        analyticsSwitch.setChecked(stateModelTermsAndConditionsAcceptedGet);
      }
    }
    if ((dirtyFlags & 0x20L) != 0) {
      // Runs only on passes that carry 0x20: the first pass and passes after invalidateAll.
      this.button.setOnClickListener(this.clickListener);
      CompoundButton checkedButton = this.analyticsSwitch;
      InverseBindingListener listener = checkedListener;
      if (listener == null) {
        checkedButton.setOnCheckedChangeListener(null);
      } else {
        // Registers checkedListener as the inverse-binding callback. The null argument means no
        // extra OnCheckedChangeListener is chained.
        CompoundButtonBindingAdapter.setListeners(checkedButton, null, listener);
      }
    }
    if ((dirtyFlags & 0x2cL) != 0) {
      SennheiserSwitch switchView = this.switchView;
      if (switchView.isChecked() != stateModelDataCollectionAllowed) {
        switchView.setChecked(stateModelDataCollectionAllowed);
      }
    }
    if ((dirtyFlags & 0x2aL) != 0) {
      // The title string chosen from isRepeat goes into subtitleView.
      TextViewBindingAdapter.setText(this.subtitleView, stateModelTitle);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setActionModel((DataCollectionView) variable);
        }
        else if (6 == variableId) {
            setStateModel((OnboardingDataCollectionViewData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x20 still rebinds everything, since that bit is in every mask.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
