/*
 * Binds an account card to a StateModel and an ActionModel; the card has a title, a subtitle and
 * three buttons. Setters record a dirty bit and request a rebind. executeBindings then reads the
 * account from the state model's observable field, writes its name and email into the two text
 * views, and attaches the click listeners on a full pass. Each button's PositionClickListener
 * calls onPositionClicked with its position, which runs the matching action on whatever action
 * model is set at click time. The account field is watched in observable slot 0, so its changes
 * also set a dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserSecondaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserSecondaryIconButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import ui.click.PositionClickListener;
import app.model.Account;
import navigation.ActionModel;
import navigation.StateModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CardButtonsBinding extends ToolbarBinding implements PositionClickListener.Callback  {
    /**
     * Maps the toolbar and card ids to slots 6 and 7 of the mapped view array; slots 0 to 5 are
     * the tagged views taken in the constructor.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 6);
        viewIdMap.put(R.id.card, 7);
    }

    /**
     * Bit 1 means the account field changed, bit 2 the state model was set, bit 4 the action model
     * was set, and bit 8 a first or full rebind; 0xB (11) groups the bits that affect the text
     * views.
     */
    public long dirtyFlags;
    public final TextView titleView;
    public final TextView subtitleView;
    public final SennheiserSecondaryIconButton firstButton;
    public final SennheiserSecondaryButton secondButton;
    public final SennheiserSecondaryIconButton thirdButton;
    public final PositionClickListener firstClickListener;
    public final PositionClickListener thirdClickListener;
    public final PositionClickListener secondClickListener;

    public CardButtonsBinding(DataBindingComponent component, View root) {
        // Eight slots: tagged views fill 0 to 5 and the two ids from viewIdMap fill 6 and 7.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, CardButtonsBinding.viewIdMap));
    }

    private CardButtonsBinding(DataBindingComponent component, View root, Object[] objs) {
        super(component, root, (SennheiserToolbar)objs[6]);
        CardView card = (CardView)objs[7];
        this.dirtyFlags = -1L;
        ((ConstraintLayout)objs[0]).setTag(null);
        this.titleView = (TextView)objs[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView)objs[2];
        this.subtitleView.setTag(null);
        this.firstButton = (SennheiserSecondaryIconButton)objs[3];
        this.firstButton.setTag(null);
        this.secondButton = (SennheiserSecondaryButton)objs[4];
        this.secondButton.setTag(null);
        this.thirdButton = (SennheiserSecondaryIconButton)objs[5];
        this.thirdButton.setTag(null);
        // Stores this binding on the root view under the dataBinding tag so it can be found from
        // the view.
        root.setTag(R.id.dataBinding, this);
        this.firstClickListener = new PositionClickListener(this, 1);
        this.thirdClickListener = new PositionClickListener(this, 3);
        this.secondClickListener = new PositionClickListener(this, 2);
        // Only bit 8 is set. The first executeBindings therefore attaches the listeners, and
        // because 8 is part of 0xB it also fills the texts.
        synchronized(this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String emailInput = null;
        ObservableField accountField = null;
        // Snapshot and clear the bits under the lock. A setter that runs during binding sets fresh
        // bits and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StateModel stateModel = this.stateModel;
        String stringInput = null;
        // Runs for bits 1, 2 or 8. Example: a changed account field makes dirtyFlags 1; 1 & 0xB is
        // 1, so the field is re-registered, reread and both texts rewritten, while 1 & 8 is 0 so
        // the listeners are left alone.
        if((dirtyFlags & 0xBL) != 0L) {
            if(stateModel != null) {
                accountField = stateModel.account;
            }
            else {
                accountField = null;
            }
            // Re-registers slot 0 on the current field, so swapping the state model moves the
            // observer to the new model's account field.
            this.updateRegistration(0, accountField);
            Account account = accountField != null ? ((Account)accountField.get()) : null;
            // With no state model, no field or no account, both texts are set to null.
            if(account != null) {
                emailInput = account.getEmail();
                stringInput = account.getName();
            }
        }
        if((dirtyFlags & 0xBL) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, stringInput);
            TextViewBindingAdapter.setText(this.subtitleView, emailInput);
        }
        // Listeners are attached only on a full rebind. They read actionModel at click time, so
        // bit 4 from setActionModel needs no work here.
        if((dirtyFlags & 8L) != 0L) {
            this.firstButton.setOnClickListener(this.firstClickListener);
            this.secondButton.setOnClickListener(this.secondClickListener);
            this.thirdButton.setOnClickListener(this.thirdClickListener);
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
                return this.onsAccount(((ObservableField)object), fieldId);
            }
        }
        return false;
    }

    /**
     * Only property id 0 of the account field marks bit 1; other ids return false and leave the
     * bindings as they are.
     */
    private final boolean onsAccount(ObservableField field, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setActionModel(ActionModel actionModel) {
        this.actionModel = actionModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        // Notifies observers of this binding with property id 5, then schedules a rebind, although
        // bit 4 drives nothing in executeBindings.
        this.notifyPropertyChanged(5);
        this.requestRebind();
        return;
    }

    @Override
    public final void setStateModel(StateModel stateModel) {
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
        ActionModel actionModel;
        switch(position) {
            case 3: {
                actionModel = this.actionModel;
                boolean hasThirdModel = false;
                if(actionModel != null) {
                    hasThirdModel = true;
                }
                if(!hasThirdModel) return;
                actionModel.thirdAction();
                break;
            }
            case 2: {
                actionModel = this.actionModel;
                boolean hasSecondModel = false;
                if(actionModel != null) {
                    hasSecondModel = true;
                }
                if(!hasSecondModel) return;
                actionModel.secondAction();
                break;
            }
            case 1: {
                actionModel = this.actionModel;
                boolean hasFirstModel = false;
                if(actionModel != null) {
                    hasFirstModel = true;
                }
                if(!hasFirstModel) return;
                actionModel.firstAction();
                break;
            }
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
