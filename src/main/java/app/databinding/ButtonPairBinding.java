/*
 * Binds a two-button layout whose primary and secondary buttons send clicks through
 * PositionClickListener back into onPositionClicked, which calls onExit or onEnter on the
 * OnboardingIntroListener view model. Setters set a dirty bit in pendingFlags under the lock and
 * call requestRebind. executeBindings later takes and clears those bits and does only the work
 * they mark. The click listeners are attached once, on the full bind that the constructor
 * schedules with bit 4. The view model is read only when a click arrives, so replacing it needs no
 * view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.karumi.dexter.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserSecondaryButton;

import app.onboarding2.OnboardingIntroListener;
import ui.click.PositionClickListener;

public final class ButtonPairBinding extends SimpleContentBinding implements PositionClickListener.Callback {

    /**
     * Maps views that carry no binding expression to their slots in the bindings array. Slots 0 to
     * 2 are filled from layout tags and slots 3 to 5 from these ids, which is why mapBindings gets
     * a size of 6.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Dirty bits: 2 means the view model changed and 4 means a full bind is needed. The initial -1
     * marks everything dirty until the constructor narrows it to 4.
     */
    public long pendingFlags = -1L;
    public final PositionClickListener onPrimaryClick;
    public final PositionClickListener onSecondaryClick;
    public final SennheiserSecondaryButton secondaryButton;
    public final SennheiserPrimaryButton primaryButton;

    static {
        VIEW_ID_MAP.put(R.id.image, 3);
        VIEW_ID_MAP.put(R.id.title, 4);
        VIEW_ID_MAP.put(com.sennheiser.tvclear.R.id.button_container, 5);
    }

    public ButtonPairBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, VIEW_ID_MAP));
    }

    private ButtonPairBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        SennheiserSecondaryButton secondaryButton_2 = (SennheiserSecondaryButton) bindings[1];
        this.secondaryButton = secondaryButton_2;
        secondaryButton_2.setTag(null);
        SennheiserPrimaryButton primaryButton_2 = (SennheiserPrimaryButton) bindings[2];
        this.primaryButton = primaryButton_2;
        primaryButton_2.setTag(null);
        // Lets the data binding library look up this binding from the root view.
        root.setTag(com.sennheiser.tvclear.R.id.dataBinding, this);
        // The primary button reports position 2, which onPositionClicked routes to onExit; the
        // secondary button reports position 1, which is routed to onEnter.
        this.onPrimaryClick = new PositionClickListener(this, 2);
        this.onSecondaryClick = new PositionClickListener(this, 1);
        synchronized (this) {
            this.pendingFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(OnboardingIntroListener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is never tested in executeBindings, because the view model is only read at
            // click time. notifyPropertyChanged(5) still informs observers of variable 5.
            this.pendingFlags |= 2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        // Only a full bind attaches the listeners, so later setViewModel calls leave them
        // untouched.
        if ((4 & dirtyFlags) != 0) {
            this.secondaryButton.setOnClickListener(this.onSecondaryClick);
            this.primaryButton.setOnClickListener(this.onPrimaryClick);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override // ui.click.PositionClickListener.Callback
    public final void onPositionClicked(int pos) {
        // A null view model makes either click a no-op.
        if (pos == 1) {
            OnboardingIntroListener onboardingIntroListener = this.viewModel;
            if (onboardingIntroListener != null) {
                onboardingIntroListener.onEnter();
            }
        } else if (pos == 2) {
            OnboardingIntroListener onboardingIntroListener2 = this.viewModel;
            if (onboardingIntroListener2 != null) {
                onboardingIntroListener2.onExit();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int id, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void clearState() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 5 is the view model; any other id returns false.
        if (5 == variableId) {
            setViewModel((OnboardingIntroListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 4L;
        }
        requestRebind();
    }
}
