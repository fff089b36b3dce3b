/*
 * Binds a layout whose primary button forwards clicks to a ButtonViewModel and whose look follows
 * the ObservableBoolean state of a JalteVanViewData. Bit 0x1 marks a state change, 0x2 a new state
 * view model, 0x4 a new click view model and 0x8 a full rebind. The click view model is read only
 * in onPositionClicked, so setting it changes no view. The state is re-registered and passed to
 * BindingAdapters.setViewState whenever 0x1, 0x2 or 0x8 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.jaltevan.ButtonViewModel;
import app.jaltevan.JalteVanViewData;
import com.karumi.dexter.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import ui.click.PositionClickListener;

public final class PrimaryButtonBinding4 extends PrimaryButtonBaseBinding implements PositionClickListener.Callback {

    /**
     * Slots 2 to 5 come from these ids. Slots 0 and 1, the root layout and the button, come from
     * layout tags and have their tags cleared.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final PositionClickListener clickListener;
    public long dirtyFlags = -1L;
    static {
        viewIds.put(R.id.image, 2);
        viewIds.put(R.id.title, 3);
        viewIds.put(com.sennheiser.tvclear.R.id.bullet_1, 4);
        viewIds.put(com.sennheiser.tvclear.R.id.bullet_2, 5);
    }

    public PrimaryButtonBinding4(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private PrimaryButtonBinding4(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view
                , (SennheiserPrimaryButton) bindings[1]
                );
        LinearLayout bullet1 = (LinearLayout) bindings[4];
        LinearLayout bullet2 = (LinearLayout) bindings[5];
        ImageView image = (ImageView) bindings[2];
        TextView title = (TextView) bindings[3];
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(com.sennheiser.tvclear.R.id.dataBinding, this);
        clickListener = new PositionClickListener(this, 1);
        synchronized(this) {
            // 0x8 makes the first pass attach the listener and apply the state.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClicked(int positionScaled) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The local copy keeps the check and the onButtonClick call on one object. With no view
        // model, the click does nothing.
        ButtonViewModel viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onButtonClick();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal = 0;
        // Flags are read and cleared together under the lock, so a bit set during the pass is kept
        // for the next one.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        JalteVanViewData stateViewModel = this.stateViewModel;
        boolean stateViewModelIsDisabled = false;
        androidx.databinding.ObservableBoolean stateViewModelIsEnabledField = null;
        boolean stateViewModelIsEnabled = false;
        // 0xb is 0x1 | 0x2 | 0x8, so a change only to the click view model (0x4) skips this block.
        long enabledFlags = 0xbL & dirtyFlagsLocal;
        if (enabledFlags != 0) {
            stateViewModelIsEnabledField = (stateViewModel != null) ? stateViewModel.state : null;
            // Slot 0 now follows the current state field, or nothing if there is none.
            updateRegistration(0, stateViewModelIsEnabledField);
            // A missing view model or state field counts as not enabled, so the disabled value
            // becomes true.
            stateViewModelIsEnabled = (stateViewModelIsEnabledField != null) ? stateViewModelIsEnabledField.get() : false;
            stateViewModelIsDisabled = !stateViewModelIsEnabled;
        }
        if ((dirtyFlagsLocal & 0x8L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
        if (enabledFlags != 0) {
            // setViewState receives the inverted state, true when state is false or absent. For
            // example, state.set(true) sets 0x1, 0xb & 0x1 is nonzero, and false is passed.
            BindingAdapters.setViewState(this.button, stateViewModelIsDisabled);
        }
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
        // Only slot 0, the state field, is observed; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateViewModelIsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateViewModelIsEnabled(androidx.databinding.ObservableBoolean stateViewModelIsEnabled, int fieldId) {
        // fieldId 0 is the whole-value change ObservableBoolean reports on set. Returning true
        // schedules the rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(ButtonViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setStateViewModel(JalteVanViewData StateViewModel) {
        this.stateViewModel = StateViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 5 sets the click view model and id 6 the state view model. Others return false, and a
        // value of the wrong type throws ClassCastException.
        if (5 == variableId) {
            setViewModel((ButtonViewModel) variable);
        }
        else if (6 == variableId) {
            setStateViewModel((JalteVanViewData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x8 drops other pending bits but still reapplies everything.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
