/*
 * Binds the primary button of the configuration fit layout. Its visibility follows the state
 * model's observable boolean, and its click calls onContinue on the action model. The boolean is
 * watched in slot 0, so flipping it sets bit 1 and the next executeBindings shows or hides the
 * button. The models arrive through setters that set bits and request rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.karumi.dexter.R;
import com.galvemex.sennheiser.tvclear.ui.common.HtmlTextView;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;

import ui.click.PositionClickListener;
import veldara.ConfigurationFitActions;
import app.veldara.ConfigurationFitViewData;

public final class PrimaryButtonItemBinding extends PrimaryButtonBinding implements PositionClickListener.Callback  {

    /**
     * The image, title, text and three bullets fill slots 2 to 7 by id; slot 0 is the root layout
     * and slot 1 the tagged button. Only the button is bound.
     */
    public final static SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.image, 2);
        viewIdMap.put(R.id.title, 3);
        viewIdMap.put(R.id.text, 4);
        viewIdMap.put(com.sennheiser.tvclear.R.id.bullet_1, 5);
        viewIdMap.put(com.sennheiser.tvclear.R.id.bullet_2, 6);
        viewIdMap.put(com.sennheiser.tvclear.R.id.bullet_3, 7);
    }

    /**
     * Bit 1 means the state value changed, bit 2 the state model was set, bit 4 the action model
     * was set, and bit 8 a first or full rebind; 11 groups bits 1, 2 and 8.
     */
    public long dirtyFlags;
    public final PositionClickListener clickListener;

    public PrimaryButtonItemBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, PrimaryButtonItemBinding.viewIdMap));
    }

    private PrimaryButtonItemBinding(DataBindingComponent component, View root, Object[] objs) {
        super(component, root, (SennheiserPrimaryButton)objs[1]);
        this.dirtyFlags = -1L;
        this.button.setTag(null);
        ((ConstraintLayout)objs[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding tag.
        root.setTag(com.sennheiser.tvclear.R.id.dataBinding, this);
        this.clickListener = new PositionClickListener(this, 1);
        synchronized(this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        ObservableBoolean connectionInput = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ConfigurationFitViewData stateModel = this.stateModel;
        boolean disconnectedInput = false;
        // The button receives the negated boolean. Example: state.get() true passes false to
        // setVisible, while a missing state model or field leaves false, which is negated to true.
        if((dirtyFlags & 11L) != 0L) {
            if(stateModel != null) {
                connectionInput = stateModel.state;
            }
            // Moves slot 0 onto the current state field, or to null when there is none.
            this.updateRegistration(0, connectionInput);
            if(connectionInput != null) {
                disconnectedInput = connectionInput.get();
            }
            disconnectedInput = !disconnectedInput;
        }
        // The listener is attached only on a first or full rebind, because it reads actionModel at
        // click time.
        if((dirtyFlags & 8L) != 0L) {
            this.button.setOnClickListener(this.clickListener);
        }
        if((dirtyFlags & 11L) != 0L) {
            BindingAdapters.setVisible(this.button, disconnectedInput);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0: {
                return this.onsState(((ObservableBoolean)object), fieldId);
            }
        }
        return false;
    }

    private final boolean onsState(ObservableBoolean field, int fieldId) {
        // Only property id 0 of the boolean marks bit 1.
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setActionModel(ConfigurationFitActions actionModel) {
        this.actionModel = actionModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        // Notifies property id 5 and requests a rebind, though bit 4 is in no mask that
        // executeBindings checks.
        this.notifyPropertyChanged(5);
        this.requestRebind();
        return;
    }

    @Override
    public final void setStateModel(ConfigurationFitViewData stateModel) {
        this.stateModel = stateModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
        return;
    }

    @Override
    public final void onPositionClicked(int position) {
        ConfigurationFitActions actionModel = this.actionModel;
        boolean hasModel = false;
        if(actionModel != null) {
            hasModel = true;
        }
        if(hasModel) {
            actionModel.onContinue();
        }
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
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }
}
