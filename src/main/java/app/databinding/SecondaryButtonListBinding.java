/*
 * Abstract base for the onboarding pairing search layout. It holds the secondary button, list,
 * title and subtitle views and toolbar, plus a ConnectionViewModel and a PairingState that
 * subclasses apply through the abstract setters. inflate builds the layout with no binding
 * component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserSecondaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;
import pairing.ConnectionViewModel;
import pairing.PairingState;

public abstract class SecondaryButtonListBinding extends ViewDataBinding {

    public final SennheiserSecondaryButton button;
    public final RecyclerView recycler;
    public final TextView titleView;
    public final TextView subtitleView;
    public final SennheiserToolbar toolbar;
    protected ConnectionViewModel model;
    protected PairingState viewModel;

    public SecondaryButtonListBinding(Object _bindingComponent, View _root, SennheiserSecondaryButton button, RecyclerView recycler, TextView titleView, TextView subtitleView, SennheiserToolbar toolbar) {
        // Reserves two observable slots for subclasses' updateRegistration calls.
        super(_bindingComponent, _root, 2);
        this.button = button;
        this.recycler = recycler;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
    }

    public abstract void setModel(ConnectionViewModel model);

    public abstract void setViewModel(PairingState viewModel);

    public ConnectionViewModel getModel() {
        return model;
    }

    public PairingState getViewModel() {
        return viewModel;
    }

    /**
     * The concrete subclass returned is decided by the library's layout mapping.
     */
    public static SecondaryButtonListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_onboarding_pairing_search, root, attachToRoot, null);
    }
}
