/*
 * Abstract binding base for a screen with a text label, a primary button and a toolbar. It holds a
 * callbacks object and a view model that subclasses set through setItem and setDevice, and
 * inflates one fixed layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import bullets.BulletCallbacks;
import bullets.BulletsViewModel;

public abstract class TextButtonToolbarBinding extends ViewDataBinding {
    public final TextView label;
    public final SennheiserPrimaryButton primaryButton;
    public final SennheiserToolbar toolbar;
    protected BulletCallbacks buttonCallbacks;
    protected BulletsViewModel viewModel;
    public TextButtonToolbarBinding(final Object _bindingComponent, final View _root, final TextView label,
            final SennheiserPrimaryButton primaryButton, final SennheiserToolbar toolbar) {
        // One observable slot is reserved.
        super(_bindingComponent, _root, 1);
        this.label = label;
        this.primaryButton = primaryButton;
        this.toolbar = toolbar;
    }

    public abstract void setItem(final BulletCallbacks item);
    public abstract void setDevice(final BulletsViewModel device);

    /**
     * getItem and getDevice return the buttonCallbacks and viewModel fields; both are null until a
     * subclass assigns them.
     */
    public BulletCallbacks getItem() {
        return buttonCallbacks;
    }

    public BulletsViewModel getDevice() {
        return viewModel;
    }

    public static TextButtonToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_account_benefits, root, attachToRoot, null);
    }
}
