/*
 * Abstract base for the device screen's binding. It holds the icon, two animation views, the
 * toolbar and the root layout found during layout mapping, plus the shared viewModel field that
 * subclasses set and executeBindings reads. inflate builds the concrete binding from the
 * activity_find_my_earbuds layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.bramenia.DeviceHandler;
import app.bramenia.BrameNiaViewData;

import com.airbnb.lottie.LottieAnimationView;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

public abstract class ToolbarBinding4 extends ViewDataBinding {
    public final ImageView icon;
    public final ConstraintLayout rootLayout;
    public final LottieAnimationView searchingAnimation;
    public final LottieAnimationView startAnimation;
    public final SennheiserToolbar toolbar;
    protected BrameNiaViewData viewModel;

    public ToolbarBinding4(Object _bindingComponent, View _root, ImageView icon, LottieAnimationView searchingAnimation, LottieAnimationView startAnimation, SennheiserToolbar toolbar, ConstraintLayout rootLayout) {
        // 3 is the number of local observable ids the subclass registers: earbuds, cradle and
        // isSearching.
        super(_bindingComponent, _root, 3);
        this.icon = icon;
        this.searchingAnimation = searchingAnimation;
        this.startAnimation = startAnimation;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
    }

    public abstract void setHandler(DeviceHandler handler);

    public abstract void setViewModel(BrameNiaViewData ViewModel);

    public BrameNiaViewData getViewModel() {
        // Returns the model last given to setViewModel, or null before any.
        return viewModel;
    }

    public static ToolbarBinding4 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_find_my_earbuds, root, attachToRoot, null);
    }
}
