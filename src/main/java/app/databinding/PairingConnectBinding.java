/*
 * Binds the pairing-connect screen, which has a button, a list, two texts and a toolbar. The
 * values come from a PairingState with two observable booleans, and button clicks go to a
 * ConnectionViewModel. Setters and observable changes OR bits into dirtyFlags and request a
 * rebind; executeBindings then takes and clears the flags under the lock and updates only the
 * views whose inputs changed. Bit 0x1 marks connecting, 0x2 earbuds, 0x4 a new PairingState, 0x8 a
 * new ConnectionViewModel and 0x10 a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.sennheiser.tvclear.R;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserSecondaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import androidx.databinding.adapters.TextViewBindingAdapter;
import pairing.ConnectionViewModel;
import pairing.PairingState;
import ui.click.PositionClickListener;

public final class PairingConnectBinding extends SecondaryButtonListBinding implements PositionClickListener.Callback {
    /**
     * Views found by ID instead of by binding tag go to slots 5 and 6 of the array that
     * mapBindings builds.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final PositionClickListener clickHandler;
    /**
     * The -1 is overwritten with 16 in the constructor, so the first pass is a full rebind; every
     * other access in this class holds the binding's lock.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.toolbar, 5);
        VIEW_IDS.put(com.karumi.dexter.R.id.image, 6);
    }

    public PairingConnectBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Seven slots: 0 to 4 for the root and the four tagged child views, and 5 and 6 for the
        // ID-mapped toolbar and image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    // Receives the layout's views, mapped once by the public constructor.
    private PairingConnectBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] views) {
        super(bindingComponent, root,
                (SennheiserSecondaryButton) views[4],
                (RecyclerView) views[3],
                (TextView) views[2],
                (TextView) views[1],
                (SennheiserToolbar) views[5]);
        final LottieAnimationView imageView1 = (LottieAnimationView) views[6];
        this.button.setTag(null);
        final ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        constraintLayout.setTag(null);
        this.recycler.setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.subtitleView.setTag((Object)null);
        // Storing the binding on the root lets DataBindingUtil.getBinding return it for this view.
        root.setTag(R.id.dataBinding, (Object)this);
        this.clickHandler = new PositionClickListener(this, 1);
        synchronized (this) {
            // Bit 0x10 alone requests the first full bind, which attaches the click handler and
            // evaluates both observables.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final void onPositionClicked(final int n) {
        // The model is read at click time, so a click before setModel, or after a null model, does
        // nothing; this is also why no view update depends on bit 0x8.
        final ConnectionViewModel mModel = this.model;
        if (mModel != null) {
            mModel.onNotInListClicked();
        }
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives while views update
        // sets a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PairingState mViewModel = this.viewModel;
        String title = null;
        String text;
        int titleVisibility;
        boolean selectable;
        boolean earbudsFound;
        // 0x17 is 0x10, 0x4, 0x2 and 0x1 together, every bit that can change a value derived from
        // the PairingState.
        if ((0x17L & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0x15L) != 0x0L) {
                final ObservableBoolean connecting = (mViewModel != null) ? mViewModel.connecting : null;
                // Registering in local slot 0 routes later changes to onFieldChange as
                // localFieldId 0; a null observable drops the earlier registration.
                this.updateRegistration(0, connecting);
                final boolean isConnecting = (connecting != null) ? connecting.get() : false;
                if (mViewModel != null) {
                    text = getRoot().getContext().getString(isConnecting ? R.string.onboarding_pairing_connect_connecting : R.string.onboarding_pairing_connect_searching);
                    // Example: connecting true selects the connecting string, sets the title to
                    // INVISIBLE so it keeps its space, and disables the button; false gives the
                    // searching string and a visible title.
                    titleVisibility = isConnecting ? View.INVISIBLE : View.VISIBLE;
                } else {
                    // Zero equals View.VISIBLE, so with no PairingState the title stays visible,
                    // the subtitle is cleared and the button is enabled.
                    titleVisibility = 0;
                    text = null;
                }
                selectable = !isConnecting;
            }
            else {
                // These defaults are never applied, because their views are only written when a
                // 0x15 bit is set.
                selectable = false;
                titleVisibility = 0;
                text = null;
            }
            // 0x16 covers a full rebind, a new PairingState or an earbuds change; for example, an
            // earbuds change alone (0x2) runs this block and skips the 0x15 updates below.
            if ((dirtyFlags & 0x16L) != 0x0L) {
                final ObservableBoolean earbuds = (mViewModel != null) ? mViewModel.earbuds : null;
                this.updateRegistration(1, earbuds);
                earbudsFound = (earbuds != null) ? earbuds.get() : false;
                if (mViewModel != null) {
                    title = getRoot().getContext().getString(earbudsFound ? R.string.onboarding_pairing_connect_select_earbuds : R.string.onboarding_pairing_connect_searching_subtext);
                }
            }
            else {
                earbudsFound = false;
            }
        }
        else {
            text = null;
            selectable = false;
            earbudsFound = false;
            titleVisibility = 0;
        }
        // title is still null here when there is no PairingState, which clears the title text.
        if ((dirtyFlags & 0x16L) != 0x0L) {
            BindingAdapters.setVisible(this.button, earbudsFound);
            BindingAdapters.setVisible(this.recycler, earbudsFound);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x10L) != 0x0L) {
            this.button.setOnClickListener(this.clickHandler);
        }
        // 0x15 covers a full rebind, a new PairingState or a connecting change.
        if ((dirtyFlags & 0x15L) != 0x0L) {
            this.button.setEnabled(selectable);
            this.titleView.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        boolean b = false;
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                final ObservableBoolean connecting = (ObservableBoolean) o;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        b = true;
                    }
                }
                return b;
            }
            case 1: {
                final ObservableBoolean earbuds = (ObservableBoolean) o;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                        b = true;
                    }
                }
                return b;
            }
        }
    }

    @Override
    public final void setModel(final ConnectionViewModel model) {
        this.model = model;
        synchronized (this) {
            // executeBindings tests no mask containing 0x8, so this rebind only clears the flags,
            // and the new model is used at the next click.
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }

    @Override
    public final void setViewModel(final PairingState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so variables can only be supplied through setModel and
        // setViewModel.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x10 alone, which every mask in executeBindings
            // includes, so all views are rebound.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }
}
