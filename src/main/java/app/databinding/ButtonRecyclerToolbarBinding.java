/*
 * Abstract binding for the activity_streaming_pause layout, holding its primary button, list and
 * toolbar plus an ObbeTixListener view model that subclasses store through setViewModel and
 * getViewModel returns. The zero passed to the superclass means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import app.obbetix.ObbeTixListener;

public abstract class ButtonRecyclerToolbarBinding extends ViewDataBinding {

    public final SennheiserPrimaryButton button;


    public final RecyclerView recyclerView;

    public final SennheiserToolbar toolbar;

    /**
     * Null until a subclass stores a model.
     */
    protected ObbeTixListener viewModel;

    public ButtonRecyclerToolbarBinding(Object obj,
                                        View view,
                                        SennheiserPrimaryButton sennheiserPrimaryButton,
                                        RecyclerView recyclerView,
                                        SennheiserToolbar sennheiserToolbar) {
        super(obj, view, 0);
        this.button = sennheiserPrimaryButton;
        this.recyclerView = recyclerView;
        this.toolbar = sennheiserToolbar;
    }

    public abstract void setViewModel(@Nullable ObbeTixListener obbeTixListener);

    public abstract void refresh();

    public ObbeTixListener getViewModel() {
        return viewModel;
    }

    /**
     * Inflates activity_streaming_pause with no binding component and returns the binding that
     * data binding creates for that layout, which must be a concrete subclass of this type.
     */
    public static ButtonRecyclerToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_streaming_pause, root, attachToRoot, null);
    }
}
