/*
 * Abstract binding for the small-title item layout, exposing a SmallTitleDisplayItem view model
 * that subclasses set and getViewModel returns.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.display.items.SmallTitleDisplayItem;

public abstract class ItemBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    protected SmallTitleDisplayItem viewModel;

    static {
        // Always 0; nothing in this class reads it.
        DEFAULT_FLAGS = 0;
    }

    /**
     * Takes the view before the component, the reverse of the superclass order.
     */
    public ItemBinding(final View view, final Object obj) {
        super(obj, view, 0);
    }

    public abstract void setViewModel(SmallTitleDisplayItem model);

    public SmallTitleDisplayItem getViewModel() {
        return viewModel;
    }

    public static ItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.holder_delegate_small_title, root, attachToRoot, null);
    }
}
