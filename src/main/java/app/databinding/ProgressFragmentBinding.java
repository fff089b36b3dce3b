/*
 * Binds an onboarding screen with a toolbar, a step progress bar, a clickable label and a fragment
 * container to two variables. The footer model's currentStep and totalSteps observables drive the
 * bar's progress and maximum, each scaled by 1000. The header model is read only when the label is
 * clicked, to call reset. Dirty bits: 1 for currentStep, 2 for totalSteps, 4 for a new footer, 8
 * for a new header and 16 for a full refresh from the constructor or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.progressbar.SennheiserProgressBar;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import ui.click.PositionClickListener;
import app.onboarding.OnboardingConfigureViewData;
import app.onboarding.Resettable;

public final class ProgressFragmentBinding extends ProgressToolbarBinding implements PositionClickListener.Callback {

    /**
     * The toolbar and the fragment container have plain ids and land in slots 3 and 4; slots 0 to
     * 2 come from binding tags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final PositionClickListener clickHandler;
    public long dirtyFlags = -1;


    static {
        VIEW_IDS.put(R.id.toolbar, 3);
        VIEW_IDS.put(R.id.fragment_container, 4);
    }

    public ProgressFragmentBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, VIEW_IDS));
    }

    private ProgressFragmentBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (TextView) bindings[2], (SennheiserProgressBar) bindings[1], (SennheiserToolbar) bindings[3]);
        FrameLayout fragmentContainer = (FrameLayout) bindings[4];
        this.configureProgressLabel.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickHandler = new PositionClickListener(this, 1);
        synchronized (this) {
            // 16 runs the pass that attaches the click listener and reads both step observables.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClicked(int position) {
        Resettable headerModel = this.headerModel;
        if (headerModel != null) headerModel.reset();
    }

    @Override
    public final void executeBindings() {
        long j;
        int i5 = 0;
        int i8;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final OnboardingConfigureViewData viewData = footerModel;
        // 0x17 combines bits 1, 2, 4 and 16; bit 8 is absent because the header model changes no
        // view.
        if ((0x00000017L & j) != 0) {
            int i7;
            // 0x15 (current step, new footer, full refresh) re-registers currentStep as local
            // field 0; a null footer leaves the step at 0.
            if ((j & 0x00000015L) != 0) {
                final ObservableInt gVar = (viewData != null) ? viewData.currentStep
                        : null;
                updateRegistration(0, gVar);
                i7 = gVar != null ? gVar.get()
                        : 0;
            } else {
                i7 = 0;
            }
            i8 = 0;
            // 0x16 does the same for totalSteps as local field 1.
            if ((j & 0x00000016L) != 0) {
                final ObservableInt gVar2 = (viewData != null) ? viewData.totalSteps
                        : null;
                updateRegistration(1, gVar2);
                i8 = gVar2 != null ? gVar2.get()
                        : 0;
            }

            i5 = i7;
        } else {
            i8 = 0;
        }
        if ((j & 0x00000010L) != 0) {
            this.configureProgressLabel.setOnClickListener(this.clickHandler);
        }
        if ((j & 0x00000015L) != 0) {
            // Steps are scaled by 1000, so step 2 of 5 gives progress 2000 out of a maximum of
            // 5000.
            SennheiserProgressBar.applyProgress(this.progressBar, i5 * 1000);
        }
        if ((j & 0x00000016L) != 0) {
            SennheiserProgressBar.applyMaxProgress(this.progressBar, i8 * 1000);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            boolean bl;
            if (this.dirtyFlags != 0) {
                bl = true;
            } else {
                bl = false;
            }
            return bl;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i6) {
        switch (i) {
        case 0: {
            final ObservableInt gVar = (ObservableInt) object;
            // Only field id 0, a change of the whole value, marks the slot dirty; returning true
            // asks for a rebind.
            if (i6 != 0)
                return false;
            synchronized (this) {
                this.dirtyFlags |= 0x00000001;
                return true;
            }
        }
        case 1: {
            final ObservableInt gVar2 = (ObservableInt) object;
            if (i6 != 0)
                return false;
            synchronized (this) {
                this.dirtyFlags |= 0x00000002;
                return true;
            }
        }

        }
        return false;
    }

    @Override
    public final void setHeaderModel(Resettable headerModel) {
        this.headerModel = headerModel;
        synchronized (this) {
            // Bit 8 only records the change, since no view update reads the header model.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setFooterModel(OnboardingConfigureViewData footerModel) {
        this.footerModel = footerModel;
        synchronized (this) {
            // Bit 4 makes the next pass re-read and re-register both step observables.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 5 is the header's variable id and 6 the footer's, matching the notifyPropertyChanged
        // calls.
        if (5 == variableId) {
            setHeaderModel((Resettable) variable);
        }
        else if (6 == variableId) {
            setFooterModel((OnboardingConfigureViewData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }
}
