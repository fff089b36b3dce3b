/*
 * Binds a ListItemModel and a ListModel handler to a bullet list layout's primary button. The
 * button is hidden on the last item, and its click goes to the handler's onButtonClick. isLast is
 * the only observed field, at slot 0, and the handler is read only at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.karumi.dexter.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;

import list.ListItemModel;
import list.ListModel;
import ui.click.PositionClickListener;

public final class BulletListBinding3 extends PrimaryButtonBinding3 implements PositionClickListener.Callback {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(com.sennheiser.tvclear.R.id.bullet_1, 4);
        sViewsWithIds.put(com.sennheiser.tvclear.R.id.bullet_2, 5);
        sViewsWithIds.put(com.sennheiser.tvclear.R.id.bullet_3, 6);
    }
    // listeners
    public final PositionClickListener clickListener;

    // state
    public long mDirtyFlags = -1L;

    public BulletListBinding3(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root layout, 1 is the button, and 2 to 6 are the image, title and
        // three bullets, found by id but not kept.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private BulletListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SennheiserPrimaryButton) bindings[1]
            );
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(com.sennheiser.tvclear.R.id.dataBinding, this);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        synchronized (this) {
            // Bits are 0x1 isLast, 0x2 the view model, 0x4 the action handler and 0x8 full rebind.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x4 appears in no mask, so a new handler changes no view; onPositionClicked reads it when
     * the button is clicked.
     */
    @Override
    public final void setActionHandler(ListModel ActionHandler) {
        this.actionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
    @Override
    public final void setViewModel(ListItemModel ViewModel) {
        // 0x2 is inside 0xb, so a new item re-registers isLast and recomputes the button's
        // visibility.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLast((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLast(ObservableBoolean ViewModelIsLast, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        ListItemModel viewModel = this.viewModel;
        // viewModel.isLast
        ObservableBoolean viewModelIsLast = null;
        // !viewModel.isLast.get()
        boolean viewModelIsNotLast = false;

        // 0xb covers isLast, the view model and full rebind. The local first holds isLast and is
        // then negated. Example: isLast true hides the button, false shows it, and a null model or
        // field reads as false and so shows it.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                viewModelIsLast = viewModel.isLast;
            }
            // Passing null unregisters slot 0 when the item or its isLast is missing.
            updateRegistration(0, viewModelIsLast);
            if (viewModelIsLast != null) {
                viewModelIsNotLast = viewModelIsLast.get();
            }
            viewModelIsNotLast = !viewModelIsNotLast;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The click listener is attached only on a full rebind and then stays in place.
            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.setVisible(this.button, viewModelIsNotLast);
        }
    }
    /**
     * The position is ignored; with no handler the click does nothing.
     */
    @Override
    public final void onPositionClicked(int arg0) {
        ListModel actionHandler = this.actionHandler;
        if (actionHandler != null) {
            actionHandler.onButtonClick();
        }
    }

    /**
     * Id 5 sets the handler and id 6 sets the item; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setActionHandler((ListModel) variable);
        }
        else if (6 == variableId) {
            setViewModel((ListItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
