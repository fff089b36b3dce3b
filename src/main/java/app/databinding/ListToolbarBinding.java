/*
 * Abstract binding base for a screen with a toolbar above a recycler list. It keeps both views,
 * asks subclasses for a refresh step and inflates one fixed layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

public abstract class ListToolbarBinding extends ViewDataBinding {
    public final RecyclerView recycler;
    public final SennheiserToolbar toolbar;

    public ListToolbarBinding(final Object _bindingComponent, final View _root, final RecyclerView recycler,
            final SennheiserToolbar toolbar) {
        // 0 reserves no observable slots.
        super(_bindingComponent, _root, 0);
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    /**
     * ToolbarRecyclerBinding implements this as an empty method.
     */
    public abstract void refresh();

    public static ListToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_help_center, root, attachToRoot, null);
    }
}
