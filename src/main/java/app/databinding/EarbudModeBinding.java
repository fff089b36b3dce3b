/*
 * Binds an AudioPresetSettingItem and an ambient-awareness listener to a settings card. The card
 * shows preset levels, the setting's icons and texts, a selection checkbox and two profile
 * indicators. Setters and observed field changes set bits in dirtyFlags and schedule a rebind.
 * executeBindings takes and clears the bits and refreshes each view whose mask matches. The bits
 * are: 0x1 preset1Level, 0x2 preset2Level, 0x4 activeProfile, 0x8 selectedSetting, 0x10 viewModel,
 * 0x20 actionListener and 0x40 listener setup. Clicks on the container and on the card reach the
 * listener through one callback that tells the two sources apart by id.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.click.PositionClickListener;
import com.sennheiser.tvclear.R;
import app.ui.doubletap.DoubleTapAmbientAwarenessAdapter;
import nl.cynevo.t4.device.CynevoEarbuds;
import app.ui.review.ButtonActionLabels;
import app.ui.review.TransparencyLabels;
import app.earbuds.setting.AudioPresetSettingItem;
import app.earbuds.setting.EarbudSettingItem;

public final class EarbudModeBinding extends SettingsItemBinding implements PositionClickListener.Callback {
  /**
   * Slots 13 to 16 in the mapBindings array hold views with ids but no expressions; the
   * constructor reads those slots by index.
   */
  public static final SparseIntArray viewIdIndex = new SparseIntArray();

  public final PositionClickListener layoutClickListener;

  /**
   * Source id 1. onPositionClicked maps it to onPresetApplied.
   */
  public final PositionClickListener cardClickListener;

  static {
    viewIdIndex.put(R.id.secondary_container, 13);
    viewIdIndex.put(R.id.title_1, 14);
    viewIdIndex.put(R.id.title_2, 15);
    viewIdIndex.put(R.id.chevron, 16);
  }
  /**
   * All bits set until the constructor narrows it to 0x40.
   */
  public long dirtyFlags = -1L;
  public final androidx.cardview.widget.CardView cardView;
  public final android.widget.ImageView actionIcon;
  public final android.widget.TextView actionLabel;
  public final android.widget.ImageView modeIconA;
  public final android.widget.ImageView modeIconB;

  public EarbudModeBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // 17 is the array length: slots 0 to 12 hold the root and the bound views, and slots 13 to 16
    // come from viewIdIndex.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIdIndex));
  }

  private EarbudModeBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] views) {
    // The casts follow the parameter order of SettingsItemBinding's constructor: container 8,
    // titleView 5, iconView 2, chevronView 4, subtitleView 10, valueView 12, detailView 3.
    super(bindingComponent, root,
        (android.widget.LinearLayout) views[8],
        (android.widget.TextView) views[5],
        (android.widget.ImageView) views[2],
        (android.widget.ImageView) views[4],
        (android.widget.TextView) views[10],
        (android.widget.TextView) views[12],
        (android.widget.TextView) views[3]);
    ImageView chevronImage = (ImageView) views[16];
    LinearLayout secondaryContainer = (LinearLayout) views[13];
    TextView firstTitle = (TextView) views[14];
    TextView secondTitle = (TextView) views[15];
    // Clears the tags mapBindings used to find each bound view.
    this.container.setTag(null);
    this.titleView.setTag(null);
    this.iconView.setTag(null);
    this.chevronView.setTag(null);
    this.subtitleView.setTag(null);
    this.valueView.setTag(null);
    ((FrameLayout) views[0]).setTag(null);
    this.cardView = (CardView) views[1];
    this.cardView.setTag(null);
    this.modeIconA = (ImageView) views[11];
    this.modeIconA.setTag(null);
    this.actionIcon = (ImageView) views[6];
    this.actionIcon.setTag(null);
    this.actionLabel = (TextView) views[7];
    this.actionLabel.setTag(null);
    this.modeIconB = (ImageView) views[9];
    this.modeIconB.setTag(null);
    this.detailView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    this.layoutClickListener = new PositionClickListener(this, 2);
    this.cardClickListener = new PositionClickListener(this, 1);
    synchronized(this) {
        // 0x40 is in every mask of executeBindings, so the first pass attaches both listeners and
        // computes every value.
        dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void setViewModel(final AudioPresetSettingItem ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x10 rebinds every state-derived view. Apart from 0x40, it is the only bit that recomputes
      // the setting's icon, label and descriptions, the 0x50 block.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  @Override
  public final void setActionListener(final DoubleTapAmbientAwarenessAdapter.AmbientAwarenessListener ActionListener) {
    this.actionListener = ActionListener;
    synchronized(this) {
      // 0x20 is in no mask of executeBindings. The listener is read from the field when a click
      // happens.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public final void onPositionClicked(int sourceId) {
    // actionListener
    DoubleTapAmbientAwarenessAdapter.AmbientAwarenessListener actionListener = this.actionListener;
    // actionListener != null
    boolean actionListenerJavaLangObjectNull = false;

    switch(sourceId) {
      case 2: {

        actionListenerJavaLangObjectNull = (actionListener) != (null);
        if (actionListenerJavaLangObjectNull) {

          actionListener.onEditPresetsClicked();
        }
        break;
      }
      case 1: {

        actionListenerJavaLangObjectNull = (actionListener) != (null);
        if (actionListenerJavaLangObjectNull) {

          actionListener.onPresetApplied();
        }
      }
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          if (localFieldId != 3) {
            return false;
          }
          androidx.databinding.ObservableField selectedSetting = (androidx.databinding.ObservableField) object;
          if (fieldId == 0) {
            synchronized(this) {
              dirtyFlags |= 0x8L;
              changed = true;
            }
          }
          return changed;
        }
        androidx.databinding.ObservableField activeProfile = (androidx.databinding.ObservableField) object;
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x4L;
            changed = true;
          }
        }
        return changed;
      }
      androidx.databinding.ObservableField preset2Level = (androidx.databinding.ObservableField) object;
      if (fieldId == 0) {
        synchronized(this) {
          dirtyFlags |= 0x2L;
          changed = true;
        }
      }
      return changed;
    }
    androidx.databinding.ObservableField preset1Level = (androidx.databinding.ObservableField) object;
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
    // Copies and clears the flags under the lock, so a change made during the pass schedules a new
    // pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // viewModel
    AudioPresetSettingItem viewModel = this.viewModel;
    // EarbudSettingItem.getSettingIcon(viewModel.setting)
    Drawable viewModelGetSettingIcon;
    // ButtonActionLabels.getLabel(context, viewModel.setting)
    java.lang.String viewModelSettingLabel;
    // secondary description text for viewModel.setting
    java.lang.String viewModelSettingSecondaryDescription;
    // secondary icon for viewModel.setting
    Drawable viewModelSettingSecondaryIcon;
    // EarbudSettingItem.getIconDrawable(viewModel.setting, viewModel.selectedSetting.get())
    Drawable viewModelGetIconDrawableViewModelSettingViewModelSelectedSettingGet;
    // viewModel.activeProfile.get() == AudioMode.Profile2
    boolean viewModelActiveProfileGetAudioModeProfile2;
    // TransparencyLabels.INSTANCE.levelLabel(context, viewModel.preset1Level.get())
    java.lang.String viewModelGetLevelLabelValueContext;
    // TransparencyLabels.INSTANCE.levelLabel(context, viewModel.preset2Level.get())
    java.lang.String viewModelGetLevelLabelValueContext1;
    // EarbudSettingItem.getDescription(context, viewModel.setting)
    java.lang.String viewModelGetDescriptionPGetContext;
    // viewModel.activeProfile.get() == AudioMode.Profile3
    boolean viewModelActiveProfileGetAudioModeProfile3;

    // 0x5f is every bit except 0x20. A value defaulted in a skipped branch is never applied,
    // because each view block tests the same mask.
    if ((dirtyFlags & 0x5fL) != 0) {
      if ((dirtyFlags & 0x51L) != 0) {
        // viewModel.preset1Level
        androidx.databinding.ObservableField viewModelPreset1Level;
        if (viewModel != null) {
          viewModelPreset1Level = viewModel.preset1Level;
        } else {
          viewModelPreset1Level = null;
        }
        // Registering even a null field drops the observation left from a previous model in slot
        // 0.
        updateRegistration(0, viewModelPreset1Level);
        // viewModel.preset1Level.get()
        CynevoEarbuds.TransparencyLevel viewModelPreset1LevelGet = viewModelPreset1Level != null
            ? (CynevoEarbuds.TransparencyLevel) viewModelPreset1Level.get() : null;
        if (viewModel != null) {
          Context context = getRoot().getContext();
          // The level is passed even when null, for example from an empty field, so levelLabel
          // decides the text for a missing level.
          viewModelGetLevelLabelValueContext = TransparencyLabels.INSTANCE.levelLabel(context, viewModelPreset1LevelGet);
        } else {
          viewModelGetLevelLabelValueContext = null;
        }
      } else {
        viewModelGetLevelLabelValueContext = null;
      }
      if ((dirtyFlags & 0x52L) != 0) {
        // viewModel.preset2Level
        androidx.databinding.ObservableField viewModelPreset2Level;
        if (viewModel != null) {
          viewModelPreset2Level = viewModel.preset2Level;
        } else {
          viewModelPreset2Level = null;
        }
        updateRegistration(1, viewModelPreset2Level);
        // viewModel.preset2Level.get()
        CynevoEarbuds.TransparencyLevel viewModelPreset2LevelGet = viewModelPreset2Level != null
            ? (CynevoEarbuds.TransparencyLevel) viewModelPreset2Level.get() : null;
        if (viewModel != null) {
          Context context = getRoot().getContext();
          viewModelGetLevelLabelValueContext1 = TransparencyLabels.INSTANCE.levelLabel(context, viewModelPreset2LevelGet);
        } else {
          viewModelGetLevelLabelValueContext1 = null;
        }
      } else {
        viewModelGetLevelLabelValueContext1 = null;
      }
      // setting is a plain field, not an observable. It is read here but turned into icons and
      // texts only under 0x50. With dirty 0x8 alone, only the checkbox is recomputed.
      if ((dirtyFlags & 0x58L) != 0) {
        // viewModel.setting
        CynevoEarbuds.ButtonFunction viewModelSetting;
        // viewModel.selectedSetting
        androidx.databinding.ObservableField viewModelSelectedSetting;
        if (viewModel != null) {
          viewModelSetting = viewModel.setting;
          viewModelSelectedSetting = viewModel.selectedSetting;
        } else {
          viewModelSetting = null;
          viewModelSelectedSetting = null;
        }
        updateRegistration(3, viewModelSelectedSetting);
        // The 0x50 view block below runs under the same condition, so the nulls from the else
        // branch never reach those views.
        if ((dirtyFlags & 0x50L) != 0 && viewModel != null) {
          viewModelGetSettingIcon = EarbudSettingItem.getIcon(viewModelSetting);
          Context context = getRoot().getContext();
          viewModelSettingLabel = ButtonActionLabels.INSTANCE.label(context, viewModelSetting);
          viewModelGetDescriptionPGetContext = EarbudSettingItem.getDescription(getRoot().getContext(), viewModelSetting);
          Context descriptionContext = getRoot().getContext();
          // -1 for settings without a secondary action
          int descriptionRes;
          // Only PlayPause and AudioPresetToggle have a secondary description resource, and the
          // icon choice below follows the same two cases.
          if (viewModelSetting == CynevoEarbuds.ButtonFunction.PlayPause) {
            descriptionRes = R.string.button_action_play_pause_description_secondary;
          } else if (viewModelSetting == CynevoEarbuds.ButtonFunction.AudioPresetToggle) {
            descriptionRes = R.string.button_action_ambient_awareness_description_secondary;
          } else {
            descriptionRes = -1;
          }
          viewModelSettingSecondaryDescription = descriptionContext.getString(descriptionRes);
          android.content.Context app = getRoot().getContext();
          int iconRes;
          if (viewModelSetting == CynevoEarbuds.ButtonFunction.PlayPause) {
            iconRes = R.drawable.ic_call;
          } else if (viewModelSetting == CynevoEarbuds.ButtonFunction.AudioPresetToggle) {
            iconRes = R.drawable.ic_mute;
          } else {
            iconRes = -1;
          }
          viewModelSettingSecondaryIcon = ContextCompat.getDrawable(app, iconRes);
        } else {
          viewModelSettingSecondaryIcon = null;
          viewModelSettingSecondaryDescription = null;
          viewModelGetSettingIcon = null;
          viewModelSettingLabel = null;
          viewModelGetDescriptionPGetContext = null;
        }
        // viewModel.selectedSetting.get()
        CynevoEarbuds.ButtonFunction viewModelSelectedSettingGet = viewModelSelectedSetting != null
            ? (CynevoEarbuds.ButtonFunction) viewModelSelectedSetting.get() : null;
        // The checkbox drawable depends on both the item's own setting and the currently selected
        // one. Without a model it is null.
        viewModelGetIconDrawableViewModelSettingViewModelSelectedSettingGet = viewModel != null
            ? EarbudSettingItem.getCheckboxDrawable(viewModelSetting, viewModelSelectedSettingGet) : null;
      } else {
        viewModelSettingSecondaryIcon = null;
        viewModelSettingSecondaryDescription = null;
        viewModelGetIconDrawableViewModelSettingViewModelSelectedSettingGet = null;
        viewModelGetSettingIcon = null;
        viewModelSettingLabel = null;
        viewModelGetDescriptionPGetContext = null;
      }
      if ((dirtyFlags & 0x54L) != 0) {
        // viewModel.activeProfile
        androidx.databinding.ObservableField viewModelActiveProfile;
        if (viewModel != null) {
          viewModelActiveProfile = viewModel.activeProfile;
        } else {
          viewModelActiveProfile = null;
        }
        updateRegistration(2, viewModelActiveProfile);
        // viewModel.activeProfile.get()
        CynevoEarbuds.AudioMode viewModelActiveProfileGet;
        if (viewModelActiveProfile != null) {
          viewModelActiveProfileGet = (CynevoEarbuds.AudioMode) viewModelActiveProfile.get();
        } else {
          viewModelActiveProfileGet = null;
        }
        if (viewModel != null) {
          // Both flags compare against one value, so at most one is true. A null profile makes
          // both false.
          viewModelActiveProfileGetAudioModeProfile2 = CynevoEarbuds.AudioMode.Profile2 == viewModelActiveProfileGet;
          viewModelActiveProfileGetAudioModeProfile3 = CynevoEarbuds.AudioMode.Profile3 == viewModelActiveProfileGet;
        } else {
          viewModelActiveProfileGetAudioModeProfile2 = false;
          viewModelActiveProfileGetAudioModeProfile3 = false;
        }
      } else {
        viewModelActiveProfileGetAudioModeProfile2 = false;
        viewModelActiveProfileGetAudioModeProfile3 = false;
      }
    } else {
      viewModelActiveProfileGetAudioModeProfile2 = false;
      viewModelSettingSecondaryIcon = null;
      viewModelSettingSecondaryDescription = null;
      viewModelGetLevelLabelValueContext1 = null;
      viewModelActiveProfileGetAudioModeProfile3 = false;
      viewModelGetDescriptionPGetContext = null;
      viewModelGetIconDrawableViewModelSettingViewModelSelectedSettingGet = null;
      viewModelGetLevelLabelValueContext = null;
      viewModelGetSettingIcon = null;
      viewModelSettingLabel = null;
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // Listeners are attached only on passes carrying 0x40; later model changes reuse them.
      this.container.setOnClickListener(this.layoutClickListener);
      this.cardView.setOnClickListener(this.cardClickListener);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      // The description goes into titleView, the setting icon into chevronView and the label into
      // detailView. These are only rewritten when the model or the setup bit changes.
      TextViewBindingAdapter.setText(this.titleView, viewModelGetDescriptionPGetContext);
      this.chevronView.setImageDrawable(viewModelGetSettingIcon);
      this.actionIcon.setImageDrawable(viewModelSettingSecondaryIcon);
      TextViewBindingAdapter.setText(this.actionLabel, viewModelSettingSecondaryDescription);
      TextViewBindingAdapter.setText(this.detailView, viewModelSettingLabel);
    }
    if ((dirtyFlags & 0x58L) != 0) {
      // Runs on a selection change or a model change, so the checkbox follows selectedSetting.
      this.iconView.setImageDrawable(viewModelGetIconDrawableViewModelSettingViewModelSelectedSettingGet);
    }
    if ((dirtyFlags & 0x52L) != 0) {
      // subtitleView shows the preset 2 level label.
      TextViewBindingAdapter.setText(this.subtitleView, viewModelGetLevelLabelValueContext1);
    }
    if ((dirtyFlags & 0x51L) != 0) {
      // valueView shows the preset 1 level label.
      TextViewBindingAdapter.setText(this.valueView, viewModelGetLevelLabelValueContext);
    }
    if ((dirtyFlags & 0x54L) != 0) {
      // modeIconA follows Profile3 and modeIconB follows Profile2.
      ActiveProfileControllerBindingAdapter.setupStandbyView(this.modeIconA, viewModelActiveProfileGetAudioModeProfile3);
      ActiveProfileControllerBindingAdapter.setupStandbyView(this.modeIconB, viewModelActiveProfileGetAudioModeProfile2);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((AudioPresetSettingItem) variable);
        }
        else if (5 == variableId) {
            setActionListener((DoubleTapAmbientAwarenessAdapter.AmbientAwarenessListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 alone rebinds everything, because every mask contains it.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }
}
