/*
 * Abstract binding for the activity_double_tap_options layout, holding its list and toolbar plus a
 * DoubleTapOptionsView view model. The zero passed to the superclass means no observable fields
 * are tracked, and setViewModel and resetState are left to subclasses such as
 * ButtonRecyclerBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.doubletap3.DoubleTapOptionsView;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

public abstract class RecyclerToolbarBinding3 extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SennheiserToolbar toolbar;
    /**
     * Null until a subclass stores a model; ButtonRecyclerBinding reads it only when a click
     * arrives.
     */
    protected DoubleTapOptionsView viewModel;

    public RecyclerToolbarBinding3(Object obj, View view, RecyclerView recyclerView2, SennheiserToolbar bannerToolbar) {
        super(obj, view, 0);
        this.recyclerView = recyclerView2;
        this.toolbar = bannerToolbar;

    }

    public abstract void setViewModel(DoubleTapOptionsView model);

    public abstract void resetState();

    public DoubleTapOptionsView getViewModel() {
        return viewModel;
    }

    public static RecyclerToolbarBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_double_tap_options, root, attachToRoot, null);
    }
}
