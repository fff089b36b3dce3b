/*
 * Renders one selectable profile tile: a container whose background drawable and number label come
 * from the item's setting, and whose activated state shows whether that setting equals the
 * currently selected one. The selected setting is an ObservableField watched in slot 0. A
 * selection change therefore refreshes only the activated state, while a new item redoes the
 * background, the label and the activation. Clicks on the container go to the listener, which is
 * read at click time.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.click.PositionClickListener;
import com.sennheiser.tvclear.R;
import format.ProfileMappings;
import display.hearing.QualaTiaSettingDisplayItem;
import kotlin.NoWhenBranchMatchedException;
import nl.cynevo.t4.device.CynevoEarbuds;
import profiles.ProfileList;
import profiles.ProfileViewModel;

public final class QualaTiaBinding extends QualaTiaItemBinding implements PositionClickListener.Callback {

    public long DIRTY_FLAGS = -1L;
    /**
     * container and label come from tagged slots 1 and 2; slot 0 is the root frame.
     */
    public final FrameLayout container;
    public final TextView label;
    public final PositionClickListener clickHandler;

    public QualaTiaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all three views are found through their tags alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // The views are looked up before the super constructor runs.
    private QualaTiaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes root before the component, the reverse of ViewDataBinding's
        // order.
        super(root, bindingComponent);
        ((FrameLayout) bindings[0]).setTag(null);
        this.container = (FrameLayout) bindings[1];
        this.container.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        root.setTag(R.id.dataBinding, this);
        clickHandler = new PositionClickListener(this, 1);
        synchronized (this) {
            // 8 is the full-rebind bit. It lies in both 0xa and 0xb, so the first pass runs every
            // block.
            DIRTY_FLAGS = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfileSelectedSetting((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileSelectedSetting(androidx.databinding.ObservableField QualaTiaSelectedSetting, int fieldId) {
        // Field id 0 is a whole-value change of the selected setting, and it sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    DIRTY_FLAGS |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onPositionClicked(int position) {
        // The position is ignored because the container is the only clickable view.
        final ProfileList.Listener item = listener;
        if(item != null) item.onClick();
    }


    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.DIRTY_FLAGS;
            this.DIRTY_FLAGS = 0L;
        }
        final QualaTiaSettingDisplayItem profile = this.profile;
        // 0xb covers the selection bit 0x1, a new profile 0x2 and a full rebind 0x8. A new
        // listener (0x4) alone touches no views.
        final long selectionFlags = dirtyFlags & 0xbL;
        boolean profileActivatedSelectedSetting;
        String stringOfIntProfileSettingDisplayItemSetting;
        Drawable drawable__R_drawable_ic_hearing_profile_background_5;
        boolean profileActivatedSelectedSetting1;
        if (selectionFlags != 0) {
            CynevoEarbuds.QualaTia profileSettingDisplayItem;
            androidx.databinding.ObservableField profileSelectedSetting;
            if (profile != null) {
                profileSettingDisplayItem = profile.getSetting();
                profileSelectedSetting = profile.getSelectedSetting();
            } else {
                profileSettingDisplayItem = null;
                profileSelectedSetting = null;
            }
            // Moves the slot 0 listener to the current profile's selected setting, or drops it
            // when there is none.
            updateRegistration(0, profileSelectedSetting);
            // Background and label depend only on the profile, so they are redone for 0x2 or 0x8
            // but not for a selection change.
            if ((dirtyFlags & 0xaL) != 0 && profile != null) {
                int backgroundIndex = -1;
                int numberIndex;
                if (profileSettingDisplayItem == null) {
                    numberIndex = -1;
                } else {
                    // The switch map turns the setting into a branch number; a null setting takes
                    // -1.
                    numberIndex = ProfileMappings.$SwitchMap$nl$cynevo$t4$device$CynevoEarbuds$QualaTia[profileSettingDisplayItem.ordinal()];
                }
                int profileNumber;
                // Example: branch 3 gives profile number 3 and the label "3", and -1 gives 0. Any
                // value other than -1 or 1 to 5 throws NoWhenBranchMatchedException.
                switch (numberIndex) {
                    case -1:
                        profileNumber = 0;
                        break;
                    case 1:
                        profileNumber = 1;
                        break;
                    case 2:
                        profileNumber = 2;
                        break;
                    case 3:
                        profileNumber = 3;
                        break;
                    case 4:
                        profileNumber = 4;
                        break;
                    case 5:
                        profileNumber = 5;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                stringOfIntProfileSettingDisplayItemSetting = String.valueOf(profileNumber);
                android.content.Context app = getRoot().getContext();
                if (profileSettingDisplayItem != null) {
                    backgroundIndex = ProfileMappings.$SwitchMap$nl$cynevo$t4$device$CynevoEarbuds$QualaTia[profileSettingDisplayItem.ordinal()];
                }
                // Branches 1 to 4 pick backgrounds 1 to 4. Everything else, including -1 for a
                // null setting and branch 5, picks background 5.
                int backgroundRes = backgroundIndex != 1
                        ? backgroundIndex != 2
                        ? backgroundIndex != 3
                        ? backgroundIndex != 4 ? R.drawable.ic_hearing_profile_background_5
                        : R.drawable.ic_hearing_profile_background_4 : R.drawable.ic_hearing_profile_background_3
                        : R.drawable.ic_hearing_profile_background_2 : R.drawable.ic_hearing_profile_background_1;
                // touches the helper class before the drawable lookup
                drawable__R_drawable_ic_hearing_profile_background_5 = ContextCompat.getDrawable(app, backgroundRes);
            } else {
                // When profile is null while 0xa is set, the container's background and the label
                // text are both set to null.
                drawable__R_drawable_ic_hearing_profile_background_5 = null;
                stringOfIntProfileSettingDisplayItemSetting = null;
            }
            CynevoEarbuds.QualaTia selected;
            if (profileSelectedSetting != null) {
                selected = (CynevoEarbuds.QualaTia) profileSelectedSetting.get();
            } else {
                selected = null;
            }
            if (profile != null) {
                // Both values come from the same identity comparison. Example: a profile with a
                // null setting and no selection compares null with null, so both views are
                // activated.
                profileActivatedSelectedSetting = selected == profileSettingDisplayItem;
                profileActivatedSelectedSetting1 = profileSettingDisplayItem == selected;
            } else {
                // With no profile, both views are deactivated.
                profileActivatedSelectedSetting = false;
                profileActivatedSelectedSetting1 = false;
            }
        } else {
            stringOfIntProfileSettingDisplayItemSetting = null;
            profileActivatedSelectedSetting1 = false;
            drawable__R_drawable_ic_hearing_profile_background_5 = null;
            profileActivatedSelectedSetting = false;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.container.setBackground(drawable__R_drawable_ic_hearing_profile_background_5);
            TextViewBindingAdapter.setText(this.label, stringOfIntProfileSettingDisplayItemSetting);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is attached only on a full rebind and dispatches to onPositionClicked.
            this.container.setOnClickListener(this.clickHandler);
        }
        if (selectionFlags != 0) {
            this.container.setActivated(profileActivatedSelectedSetting);
            this.label.setActivated(profileActivatedSelectedSetting1);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (DIRTY_FLAGS != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setListener(ProfileViewModel Listener) {
        this.listener = Listener;
        synchronized(this) {
            // No view depends on 0x4; the new listener is used at the next click.
            DIRTY_FLAGS |= 0x4L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setProfile(QualaTiaSettingDisplayItem Profile) {
        this.profile = Profile;
        synchronized(this) {
            // 0x2 is in both 0xa and 0xb, so a new profile redoes the background, label,
            // registration and activation.
            DIRTY_FLAGS |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 5 and 6 are the ids that reach setListener and setProfile; any other id returns false.
        if (5 == variableId) {
            setListener((ProfileViewModel) variable);
        }
        else if (6 == variableId) {
            setProfile((QualaTiaSettingDisplayItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 8, which covers every block.
            DIRTY_FLAGS = 8L;
        }
        requestRebind();
    }
}
