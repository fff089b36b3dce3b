/*
 * Binds a media player item to a MediaPlayerButton.MediaViewData state object and a click
 * callback. The state's progress, duration, playing and text observables each map to a dirty bit
 * through onFieldChange. executeBindings takes the bits under the lock and recomputes only the
 * values whose inputs changed: the title text, an m:ss time label, a play or pause icon, a
 * background tint, and the layout and spinnerView weights. Clicks on the frame go through
 * clickDispatcher to onPositionClicked, which runs whichever callback setViewModel stored last.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.ContextCompat;
import ui.click.PositionClickListener;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.media.MediaPlayerButton;

import java.util.Arrays;

public final class PlayerItemBinding extends MediaPlayerButtonBinding implements PositionClickListener.Callback {
    /**
     * Pending-work bits under synchronized(this): 0x1 progress, 0x2 duration, 0x4 playing, 0x8
     * text, 0x10 new state object, 0x20 new click callback, 0x40 full rebind.
     */
    public long dirtyFlags;
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // progress_bar has no binding tag, so it is mapped here to slot 6, which the constructor
        // passes to the base class as a CardView.
        VIEW_IDS.put(R.id.progress_bar, 6);
    }
    public final LinearLayout layout;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;
    /**
     * Built with this binding and source id 1, and set as the frame's click listener in the
     * full-rebind pass.
     */
    public final PositionClickListener clickDispatcher;
    public PlayerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }
    private PlayerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.view.View) bindings[2]
            );
        this.dirtyFlags = -1L;
        this.frame.setTag(null);
        this.layout = (android.widget.LinearLayout) bindings[1];
        this.layout.setTag(null);
        this.title = (android.widget.TextView) bindings[3];
        this.title.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[4];
        this.subtitle.setTag(null);
        this.icon = (android.widget.ImageView) bindings[5];
        this.icon.setTag(null);
        this.spinnerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        clickDispatcher = new PositionClickListener(this, 1);
        synchronized(this) {
                // Only 0x40 is needed for the first pass, since every mask in executeBindings
                // includes it.
                this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 progress, 1 duration, 2 playing, 3
        // text. Only fieldId 0, the whole-value change, marks a bit.
        switch (localFieldId) {
            case 0 :
                return onChangeStateListenerProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateListenerDuration((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateListenerPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeStateListenerText((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    @Override
    public final void setViewModel(kotlin.jvm.functions.Function0<kotlin.Unit> ViewModel) {
        this.clickListener = ViewModel;
        synchronized(this) {
            // No mask in executeBindings tests 0x20, so a new callback updates no view;
            // onPositionClicked reads it when a click happens.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
    @Override
    public final void setStateListener(MediaPlayerButton.MediaViewData StateListener) {
        this.stateListener = StateListener;
        synchronized(this) {
            // 0x10 is in every field mask, so a new state object re-reads and re-registers all
            // four observables in the next pass.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
    private boolean onChangeStateListenerProgress(androidx.databinding.ObservableInt StateListenerProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateListenerDuration(androidx.databinding.ObservableInt StateListenerDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateListenerPlaying(androidx.databinding.ObservableBoolean StateListenerPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateListenerText(androidx.databinding.ObservableField StateListenerText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onPositionClicked(int sourceId) {
        // localize variables for thread safety
        // The handler is read at click time, so a click before it is set does nothing.
        kotlin.jvm.functions.Function0<kotlin.Unit> clickHandler = this.clickListener;
        if (clickHandler != null) {
            clickHandler.invoke();
        }
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change during the pass schedules
        // another one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MediaPlayerButton.MediaViewData stateListener = this.stateListener;
        java.lang.String stateListenerTextGet = null;
        int stateListenerColor = 0;
        boolean stateListenerPlayingGet = false;
        androidx.databinding.ObservableInt stateListenerProgress = null;
        android.graphics.drawable.Drawable stateListenerPlayingDrawable = null;
        int stateListenerProgressGet = 0;
        androidx.databinding.ObservableInt stateListenerDuration = null;
        java.lang.String stateListenerTimeText = null;
        int stateListenerDurationGet = 0;
        androidx.databinding.ObservableBoolean stateListenerPlaying = null;
        androidx.databinding.ObservableField stateListenerText = null;
        // 0x5f is the union of every field bit with 0x10 and 0x40; 0x20 is left out because no
        // view depends on the callback.
        if ((dirtyFlags & 0x5fL) != 0) {
            // Progress is read for mask 0x57, which adds the duration and playing bits to its own,
            // since the time label and the tint both use progress.
            if ((dirtyFlags & 0x57L) != 0) {
                if (stateListener != null) {
                    // read StateListener.progress
                    stateListenerProgress = stateListener.progress;
                }
                updateRegistration(0, stateListenerProgress);

                if (stateListenerProgress != null) {
                    // read StateListener.progress.get()
                    stateListenerProgressGet = stateListenerProgress.get();
                }
            }
            if ((dirtyFlags & 0x53L) != 0) {
                if (stateListener != null) {
                    // read StateListener.duration
                    stateListenerDuration = stateListener.duration;
                }
                updateRegistration(1, stateListenerDuration);

                if (stateListenerDuration != null) {
                    // read StateListener.duration.get()
                    stateListenerDurationGet = stateListenerDuration.get();
                }
                if (stateListener != null) {
                    // shows the progress, or the duration before playback has started, as m:ss
                    int totalSeconds = ((stateListenerProgressGet) > 0 ? (stateListenerProgressGet) : (stateListenerDurationGet)) / 1000;
                    // Example: progress 0 and duration 125000 give 125 seconds, shown as 2:05;
                    // progress 61500 gives 61 seconds, shown as 1:01, because the division by 1000
                    // truncates.
                    int seconds = totalSeconds % 60;
                    int minutes = totalSeconds / 60;
                    // Seconds are zero-padded to two digits, while minutes are not padded and keep
                    // growing past 59, so 3725 seconds shows as 62:05.
                    String secondsText = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(seconds)}, 1));
                    stateListenerTimeText = minutes + ":" + secondsText;
                }
            }
            if ((dirtyFlags & 0x55L) != 0) {
                if (stateListener != null) {
                    // read StateListener.playing
                    stateListenerPlaying = stateListener.playing;
                }
                updateRegistration(2, stateListenerPlaying);

                if (stateListenerPlaying != null) {
                    // read StateListener.playing.get()
                    stateListenerPlayingGet = stateListenerPlaying.get();
                }
                // The icon is only looked up when playing, a new state object or a full rebind is
                // pending: pause while playing, play otherwise.
                if ((dirtyFlags & 0x54L) != 0 && stateListener != null) {
                    android.content.Context app = getRoot().getContext();
                    int iconId = stateListenerPlayingGet ? R.drawable.ic_pause : R.drawable.ic_play;
                    stateListenerPlayingDrawable = ContextCompat.getDrawable(app, iconId);
                }
                if (stateListener != null) {
                    android.content.Context app = getRoot().getContext();
                    // The tint is blue only when progress is nonzero and playing is true; paused
                    // or not yet started items get the lines colour.
                    int colorId = stateListenerProgressGet != 0 && stateListenerPlayingGet ? R.color.blue : R.color.lines;
                    stateListenerColor = ContextCompat.getColor(app, colorId);
                }
            }
            // Text is read for mask 0x58; a null state object or field leaves the title null.
            if ((dirtyFlags & 0x58L) != 0) {
                if (stateListener != null) {
                    // read StateListener.text
                    stateListenerText = stateListener.text;
                }
                updateRegistration(3, stateListenerText);

                if (stateListenerText != null) {
                    // read StateListener.text.get()
                    stateListenerTextGet = (String) stateListenerText.get();
                }
            }
        }
        if ((dirtyFlags & 0x55L) != 0) {
            View view = this.frame;
            // The frame's background tint uses the colour from the 0x55 block; when no state
            // object is set, the colour stays 0.
            view.setBackgroundTintList(ColorStateList.valueOf(stateListenerColor));
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The callback itself is not captured here; it is looked up when the click happens.
            this.frame.setOnClickListener(this.clickDispatcher);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // The layout's weight sum is the duration, and spinnerView's weight, set below, is the
            // progress, both in the same units.
            this.layout.setWeightSum(stateListenerDurationGet);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            TextViewBindingAdapter.setText(this.title, stateListenerTextGet);
        }
        if ((dirtyFlags & 0x53L) != 0) {
            // The subtitle shows the m:ss label; with no state object it is set to null.
            TextViewBindingAdapter.setText(this.subtitle, stateListenerTimeText);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.icon.setImageDrawable(stateListenerPlayingDrawable);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            BindingAdapters.setWeight(this.spinnerView, stateListenerProgressGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 5 selects the click callback and 6 the state object; other ids return false.
        if (5 == variableId) {
            setViewModel((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else if (6 == variableId) {
            setStateListener((MediaPlayerButton.MediaViewData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with 0x40, which is in every mask and so redoes every view
            // update.
            this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }
}
