/*
 * Abstract data binding base for a screen made of a toolbar and a RecyclerView, holding an
 * ItemList in mItems that subclasses set through setItems. The super call passes 0, so the base
 * tracks no observable fields itself.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import ui.betacode.ItemList;

public abstract class ToolbarRecyclerBaseBinding extends ViewDataBinding {
    // views
    public final RecyclerView list;
    public final SennheiserToolbar toolbar;

    public ToolbarRecyclerBaseBinding(Object bindingComponent, View root, RecyclerView list
        , SennheiserToolbar toolbar
        ) {
        super(bindingComponent, root, 0);
        this.list = list;
        this.toolbar = toolbar;
    }
    protected ItemList mItems;

    public ItemList getItems() {
        return mItems;
    }

    public abstract void setItems(ItemList Items);

    public abstract void setOtherVariable();

    /**
     * Inflates activity_beta_code through ViewDataBinding with a null binding component.
     */
    public static ToolbarRecyclerBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_beta_code, root, attachToRoot, null);
    }
}
