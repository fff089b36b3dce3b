/*
 * Shows two gesture-function labels for a device's double-tap configuration, shows or hides a
 * container from a boolean state, and routes two button clicks to a navigator. It observes two
 * values inside the view state: an ObservableBoolean in slot 0 and an ObservableField holding the
 * earbuds in slot 1. Each source sets its own dirty bit. executeBindings masks those bits so that
 * a state change only redoes visibility and an earbuds change only redoes the labels. The setters
 * for the navigator and the view state store the value, set a bit and request a rebind.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.click.PositionClickListener;
import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserSecondaryButton;
import app.doubletap.ConfigurationDoubletapViewData;
import app.doubletap.DoubleTapNavigator;
import app.ui.review.ButtonActionLabels;
import nl.cynevo.t4.device.CynevoEarbuds;

public final class DoubleTapGesturesBinding extends EarbudActionBinding implements PositionClickListener.Callback {

    /**
     * Layout ids go to slots 6 to 22 of the array; slots 0 to 5 are tagged views cast in the
     * constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(com.karumi.dexter.R.id.image, 6);
        viewIds.put(com.karumi.dexter.R.id.title, 7);
        viewIds.put(com.karumi.dexter.R.id.text, 8);
        viewIds.put(R.id.container_short, 9);
        viewIds.put(R.id.icon_short_press, 10);
        viewIds.put(R.id.icon_short_left, 11);
        viewIds.put(R.id.icon_short_right, 12);
        viewIds.put(R.id.container_long, 13);
        viewIds.put(R.id.icon_long_press, 14);
        viewIds.put(R.id.icon_long_left, 15);
        viewIds.put(R.id.icon_long_right, 16);
        viewIds.put(R.id.container_double, 17);
        viewIds.put(R.id.icon_double_press, 18);
        viewIds.put(R.id.title_double_tap, 19);
        viewIds.put(R.id.double_tap_subtext, 20);
        viewIds.put(R.id.icon_double_left, 21);
        viewIds.put(R.id.icon_double_right, 22);
    }
    /**
     * Bit 0x1 is the state, 0x2 the earbuds field, 0x4 a new view state, 0x8 a new navigator and
     * 0x10 a full rebind. The field is only touched under synchronized (this).
     */
    public long DIRTY_FLAGS = -1L;
    public final TextView buttonFunctionLeft;
    public final TextView buttonFunctionRight;
    public final SennheiserSecondaryButton secondaryButton;
    public final SennheiserPrimaryButton primaryButton;
    public final PositionClickListener secondaryClickHandler;
    public final PositionClickListener primaryClickHandler;

    public DoubleTapGesturesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 23 slots: six tagged views plus seventeen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, viewIds));
    }

    // The views are looked up first so they can be handed to the super constructor.
    private DoubleTapGesturesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] is the container handed to the base class; the constructor casts slots 0, 1,
        // 2, 4 and 5 itself.
        super(bindingComponent, root, (LinearLayout) bindings[3]
        );
        this.container.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.buttonFunctionLeft = (TextView) bindings[1];
        this.buttonFunctionLeft.setTag(null);
        this.buttonFunctionRight = (TextView) bindings[2];
        this.buttonFunctionRight.setTag(null);
        this.secondaryButton = (SennheiserSecondaryButton) bindings[4];
        this.secondaryButton.setTag(null);
        this.primaryButton = (SennheiserPrimaryButton) bindings[5];
        this.primaryButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The secondary button reports position 1, which calls openDoubleTap, and the primary
        // button reports position 2, which calls detach.
        secondaryClickHandler = new PositionClickListener(this, 1);
        primaryClickHandler = new PositionClickListener(this, 2);
        synchronized (this) {
            // 0x10 lies inside all three masks in executeBindings, so the first pass sets
            // visibility, labels and listeners.
            DIRTY_FLAGS = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers match the updateRegistration calls: 0 for the state, 1 for the
        // earbuds field.
        switch (localFieldId) {
            case 0 :
                return onChangeState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeEarbuds((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(androidx.databinding.ObservableBoolean State, int fieldId) {
        // Only field id 0, a whole-object change, marks the state dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    DIRTY_FLAGS |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEarbuds(androidx.databinding.ObservableField Earbuds, int fieldId) {
        // Same rule as for the state, applied to the earbuds bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    DIRTY_FLAGS |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onPositionClicked(int position) {
        switch(position) {
            case 1: {
                // actions is read at click time, so a null navigator makes the click do nothing.
                final DoubleTapNavigator item = actions;
                if(item != null) item.openDoubleTap();
                break;
            }
            case 2: {
                final DoubleTapNavigator item = actions;
                if(item != null) item.detach();
                break;
            }
        }
    }


    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.DIRTY_FLAGS;
            this.DIRTY_FLAGS = 0L;
        }
        final ConfigurationDoubletapViewData viewState = this.viewState;
        boolean containerVisible = false;
        String buttonFunctionLeftLabel = null;
        String buttonFunctionRightLabel;
        // 0x17 is the union of the two inner masks. When neither applies, the right label is still
        // set to null so that it is definitely assigned.
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x15 covers the state bit, a new view state and a full rebind. Example: with only
            // the earbuds bit set, 0x2 & 0x15 = 0, so visibility is skipped.
            if ((dirtyFlags & 0x15L) != 0) {
                androidx.databinding.ObservableBoolean state;
                if (viewState != null) {
                    state = viewState.state;
                } else {
                    state = null;
                }
                // Moves the slot 0 listener to the current state, or drops it when the state is
                // null.
                updateRegistration(0, state);
                if (state != null) {
                    containerVisible = state.get();
                }
                // Visibility is the inverse of state.get(). A missing viewState or state leaves false,
                // which is flipped to true, so the container shows.
                containerVisible ^= true;
            }
            // 0x16 covers the earbuds bit, a new view state and a full rebind. A state change
            // (0x1) alone skips this block and leaves the labels as they were.
            if ((dirtyFlags & 0x16L) != 0) {
                androidx.databinding.ObservableField earbuds;
                if (viewState != null) {
                    earbuds = viewState.getEarbuds();
                } else {
                    earbuds = null;
                }
                // Keeps change events from the current earbuds field flowing to onChangeEarbuds.
                updateRegistration(1, earbuds);
                CynevoEarbuds cynevoEarbuds;
                if (earbuds != null) {
                    cynevoEarbuds = (CynevoEarbuds) earbuds.get();
                } else {
                    cynevoEarbuds = null;
                }
                CynevoEarbuds.ButtonConfiguration configuration;
                if (cynevoEarbuds != null) {
                    configuration = cynevoEarbuds.copyButtonConfiguration();
                } else {
                    configuration = null;
                }
                CynevoEarbuds.ButtonFunction doubleTapLeft;
                CynevoEarbuds.ButtonFunction doubleTapRight;
                // Without earbuds or a configuration, both functions stay null and are still
                // passed to the label lookup.
                if (configuration != null) {
                    doubleTapLeft = configuration.getDoubleTapLeft();
                    doubleTapRight = configuration.getDoubleTapRight();
                } else {
                    doubleTapRight = null;
                    doubleTapLeft = null;
                }
                // With no view state, neither label is looked up; both end up null and the text
                // views are set to null text.
                if (viewState != null) {
                    Context context = getRoot().getContext();
                    buttonFunctionLeftLabel = ButtonActionLabels.INSTANCE.label(context, doubleTapLeft);
                    Context rightContext = getRoot().getContext();
                    buttonFunctionRightLabel = ButtonActionLabels.INSTANCE.label(rightContext, doubleTapRight);
                } else {
                    buttonFunctionRightLabel = null;
                }
            } else {
                buttonFunctionRightLabel = null;
            }
        } else {
            buttonFunctionRightLabel = null;
        }

        // Each view is touched only when its bits were dirty, so views outside the mask keep their
        // last value.
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.setVisible(this.container, containerVisible);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.buttonFunctionLeft, buttonFunctionLeftLabel);
            TextViewBindingAdapter.setText(this.buttonFunctionRight, buttonFunctionRightLabel);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // Listeners are attached only on a full rebind; they dispatch by position, so
                // later setActions calls need no new listeners.
                this.secondaryButton.setOnClickListener(this.secondaryClickHandler);
                this.primaryButton.setOnClickListener(this.primaryClickHandler);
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
    public final void setActions(DoubleTapNavigator Actions) {
        // No block in executeBindings depends on 0x8 alone. The new navigator takes effect because
        // onPositionClicked reads actions at click time.
        this.actions = Actions;
        synchronized(this) {
            DIRTY_FLAGS |= 0x8L;
        }
        // 5 and 6 match the ids that setVariable maps to setActions and setViewState.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setViewState(ConfigurationDoubletapViewData ViewState) {
        this.viewState = ViewState;
        // 0x4 falls in both 0x15 and 0x16, so a new view state recomputes visibility and both
        // labels and re-registers both observables.
        synchronized(this) {
            DIRTY_FLAGS |= 0x4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setActions((DoubleTapNavigator) variable);
        }
        else if (6 == variableId) {
            setViewState((ConfigurationDoubletapViewData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x10, which alone re-runs every block.
            DIRTY_FLAGS = 16L;
        }
        requestRebind();
    }
}
