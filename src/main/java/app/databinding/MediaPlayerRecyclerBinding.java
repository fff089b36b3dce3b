/*
 * Binds the hearing profile configuration layout to a click handler and a media state, which drive
 * the play button's text and click listener. Setters and an observed state flag set bits in
 * dirtyFlags and request a rebind. executeBindings then takes the bits under the lock, clears them
 * and updates only the views whose bits are set. The bits are 0x1 for a change of the state flag,
 * 0x2 when a media state is set, 0x4 when a click handler is set, and 0x8 for a full rebind from
 * the constructor or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.media.MediaPlayerButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import qualatia.ConfigurationQualaTiaEventHandler;
import qualatia.ConfigurationQualaTiaViewData;
import app.screen.ScreenViewModel;
import ui.click.PositionClickListener;

public final class MediaPlayerRecyclerBinding extends MediaPlayerBindingBase implements PositionClickListener.Callback {

    /**
     * Maps view IDs to slots of the five-element bindings array; slots 0 and 1 are the root layout
     * and the play button.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.button_container, 3);
        sViewsWithIds.put(R.id.media_player, 4);
    }
    // views
    public final SennheiserPrimaryButton playButton;
    // listeners
    public final PositionClickListener playClickListener;

    public MediaPlayerRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private MediaPlayerRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MediaPlayerButton) bindings[4]
            , (RecyclerView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.playButton = (SennheiserPrimaryButton) bindings[1];
        this.playButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.playClickListener = new PositionClickListener(this, 1);
        synchronized(this) {
                dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
        public void onPositionClicked(int position) {
        // With no handler set, a click is ignored.
        ConfigurationQualaTiaEventHandler clickHandlerA = clickHandler;
        boolean clickHandlerJavaLangObjectNull = false;
        clickHandlerJavaLangObjectNull = (clickHandlerA) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandlerA.onContinueClick();
        }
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

    public void setClickHandler(ConfigurationQualaTiaEventHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x4 lies outside every mask in executeBindings, so this rebind updates no view;
            // onPositionClicked reads the field on each click instead.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    public void setMediaState(ConfigurationQualaTiaViewData MediaState) {
        this.mediaState = MediaState;
        synchronized(this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMediaStateState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 stands for any change of the observable, and returning true makes the library
     * schedule a rebind that recomputes the button text through bit 0x1.
     */
    private boolean onChangeMediaStateState(androidx.databinding.ObservableBoolean MediaStateState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        androidx.databinding.ObservableBoolean mediaStateState = null;
        boolean mediaStateStateGet = false;
        String androidUiCommonChangingContent = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScreenViewModel mediaViewData = mediaState;

        // Mask 0xb combines bits 0x1, 0x2 and 0x8, so the text is recomputed when the flag
        // changes, when a media state is set, or on a full rebind; for example, setMediaState
        // leaves 0x2, and 0x2 & 0xb is nonzero.
        if ((dirtyFlags & 0xbL) != 0) {

            if ((dirtyFlags & 0xbL) != 0) {
                // read mediaState != null ? mediaState.state : null
                mediaStateState = ((mediaViewData) != (null)) ? (mediaViewData.state) : (null);
                // observe the flag so the button text follows later changes
                updateRegistration(0, mediaStateState);
                // Registering slot 0 replaces any earlier observable, so after a new media state
                // only its flag is watched, and a null flag stops the watching.
                if (mediaStateState != null) {
                    mediaStateStateGet = mediaStateState.get();
                }
            }

            // If mediaState is null the text becomes null and the button shows nothing; if only
            // its flag is null, mediaStateStateGet stays false and the continue text is chosen.
            if ((dirtyFlags & 0xbL) != 0) {
                // the flag switches the button text between "save" and "continue"
                androidUiCommonChangingContent = ((mediaViewData) != (null)) ? (getRoot().getContext().getString((mediaStateStateGet) ? (R.string.hearing_profile_save) : (R.string.onboarding_configure_continue))) : (null);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.playButton, androidUiCommonChangingContent);
        }
        // The listener is attached only when bit 0x8 is set, after construction or invalidateAll,
        // since it never changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.playButton.setOnClickListener(playClickListener);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged; any other id returns
        // false.
        if (5 == variableId) {
            setClickHandler((ConfigurationQualaTiaEventHandler) variable);
        }
        else if (6 == variableId) {
            setMediaState((ConfigurationQualaTiaViewData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }
}
