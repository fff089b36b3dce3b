/*
 * Binds a ToolbarState and a TitleState to a screen with a toolbar, a title, a message and an exit
 * button. setViewState and setEventHandler store their value and set a dirty bit. executeBindings
 * then reads the state's title, text and showExit observables and registers them so onFieldChange
 * can mark single bits. It writes only the views whose bits are set. A click on the button goes
 * through clickHandler to onPositionClicked, which reads the event handler at click time and calls
 * exitApp.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;
import title.TitleState;
import title.ToolbarState;
import ui.click.PositionClickListener;

public final class TitleToolbarBinding extends ToolbarTextStateBinding implements PositionClickListener.Callback
{
    /**
     * Only the toolbar lacks a binding tag, so it takes slot 4 of the five-slot array; slots 0 to
     * 3 hold the root, titleView, titleView2 and the button.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final TextView titleView2;
    public final SennheiserPrimaryButton buttonView;
    /**
     * Created once with id 1 and attached to the button only on a full pass (bit 0x20).
     */
    public final PositionClickListener clickHandler;
    /**
     * Bits 0x1, 0x2 and 0x4 follow local ids 0 to 2 (title, showExit, text). 0x8 marks a new view
     * state, 0x10 a new event handler and 0x20 a full rebind.
     */
    public long dirtyFlags;

    static {
        TitleToolbarBinding.viewIdMap.put(R.id.toolbar, 4);
    }

    public TitleToolbarBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View v) {
        this(bindingComponent, v, ViewDataBinding.mapBindings(bindingComponent, v, 5, null, TitleToolbarBinding.viewIdMap));
    }

    private TitleToolbarBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View v, final Object[] arr) {
        super(bindingComponent, v, (TextView)arr[1], (SennheiserToolbar)arr[4]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)arr[0]).setTag(null);
        (this.titleView2 = (TextView)arr[2]).setTag(null);
        (this.buttonView = (SennheiserPrimaryButton)arr[3]).setTag(null);
        this.titleView.setTag(null);
        v.setTag(R.id.dataBinding, (Object)this);
        // Created before requestRebind so it exists when the first pass attaches it to the button.
        this.clickHandler = new PositionClickListener(this, 1);
        synchronized (this) {
            // 0x20 is in every mask, so the first pass fills every view and sets the click
            // listener.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public final void onPositionClicked(final int n) {
        final TitleState eventHandler = this.mEventHandler;
        int n2;
        if (eventHandler != null) {
            n2 = 1;
        }
        else {
            n2 = 0;
        }
        if (n2 != 0) {
            eventHandler.exitApp();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so the whole pass works on one state object.
        final ToolbarState viewState = this.mViewState;
        boolean buttonVisible = false;
        String titleText;
        String messageText;
        // Mask 0x2F leaves out 0x10, so a pass caused only by a new event handler recomputes
        // nothing.
        if ((0x2FL & dirtyFlags) != 0x0L) {
            // Title uses bits 0x1, 0x8 and 0x20, and registering under id 0 lets later title
            // changes set 0x1.
            if ((dirtyFlags & 0x29L) != 0x0L) {
                androidx.databinding.ObservableField titleField;
                if (viewState != null) {
                    titleField = viewState.title;
                }
                else {
                    titleField = null;
                }
                this.updateRegistration(0, titleField);
                if (titleField != null) {
                    titleText = (String)titleField.get();
                }
                else {
                    titleText = null;
                }
            }
            else {
                titleText = null;
            }
            // showExit uses bits 0x2, 0x8 and 0x20. buttonVisible stays false when the state or
            // its observable is absent, which hides the button.
            if ((dirtyFlags & 0x2AL) != 0x0L) {
                androidx.databinding.ObservableBoolean buttonVisibleField;
                if (viewState != null) {
                    buttonVisibleField = viewState.showExit;
                }
                else {
                    buttonVisibleField = null;
                }
                this.updateRegistration(1, buttonVisibleField);
                if (buttonVisibleField != null) {
                    buttonVisible = buttonVisibleField.get();
                }
            }
            // Text uses bits 0x4, 0x8 and 0x20, and registering under id 2 lets later text changes
            // set 0x4.
            if ((dirtyFlags & 0x2CL) != 0x0L) {
                androidx.databinding.ObservableField messageField;
                if (viewState != null) {
                    messageField = viewState.text;
                }
                else {
                    messageField = null;
                }
                this.updateRegistration(2, messageField);
                if (messageField != null) {
                    messageText = (String)messageField.get();
                }
                else {
                    messageText = null;
                }
            }
            else {
                messageText = null;
            }
        }
        else {
            titleText = null;
            messageText = null;
        }
        if ((dirtyFlags & 0x2CL) != 0x0L) {
            // titleView2 shows the state's text field, while titleView, written last, shows its
            // title field.
            TextViewBindingAdapter.setText(this.titleView2, messageText);
        }
        if ((dirtyFlags & 0x2AL) != 0x0L) {
            BindingAdapters.setVisible(this.buttonView, buttonVisible);
        }
        // The listener is attached only on a full pass (constructor or invalidateAll), not on each
        // state change.
        if ((dirtyFlags & 0x20L) != 0x0L) {
            this.buttonView.setOnClickListener(this.clickHandler);
        }
        if ((dirtyFlags & 0x29L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                final androidx.databinding.ObservableField messageField = (androidx.databinding.ObservableField)o;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                    return true;
                }
            }
            case 1: {
                final androidx.databinding.ObservableBoolean buttonVisibleField = (androidx.databinding.ObservableBoolean)o;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
            case 0: {
                final androidx.databinding.ObservableField titleField = (androidx.databinding.ObservableField)o;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
    }

    @Override
    public final void setEventHandler(final TitleState eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }

    @Override
    public final void setViewState(final ToolbarState viewState) {
        this.mViewState = viewState;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }
}
