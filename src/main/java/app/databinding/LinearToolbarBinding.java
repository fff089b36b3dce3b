/*
 * Abstract binding for the double-tap screen layout that exposes its container and toolbar. It
 * holds a DoubleTapViewData header model and a DoubleTapListener footer model for a subclass to
 * apply. Setting them is left to the subclass's implementations of the abstract setters, while the
 * getters just return the stored fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.doubletap2.DoubleTapListener;
import app.doubletap2.DoubleTapViewData;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

public abstract class LinearToolbarBinding extends ViewDataBinding {
    protected DoubleTapViewData headerViewModel;
    protected DoubleTapListener footerViewModel;
    public final LinearLayout container;
    public final SennheiserToolbar toolbar;

    public LinearToolbarBinding(Object localFieldId, View view, LinearLayout linearLayout, SennheiserToolbar toolbar) {
        // Two local observable slots are reserved for the subclass's registrations.
        super(localFieldId, view, 2);
        this.container = linearLayout;
        this.toolbar = toolbar;
    }

    public abstract void setFooterViewModel(DoubleTapListener DoubleTapListener);

    public abstract void setHeaderViewModel(DoubleTapViewData DoubleTapViewData);

    public DoubleTapListener getFooterViewModel() {
        return footerViewModel;
    }

    public DoubleTapViewData getHeaderViewModel() {
        return headerViewModel;
    }

    public static LinearToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_double_tap, root, attachToRoot, null);
    }
}
