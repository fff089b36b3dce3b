/*
 * Abstract base for bindings that show a StyledItem. It stores the item for subclasses, leaves
 * setStyle abstract, and inflates holder_delegate_help_topic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import style.StyledItem;

public abstract class StyledItemBinding extends ViewDataBinding {
    public final static int DEFAULT_STYLE = 0;

    protected StyledItem style;


    /**
     * Takes the root before the binding component and reserves no observable slots.
     */
    public StyledItemBinding(View root, Object object) {
        super(object, root, 0);
    }


    public abstract void setStyle(StyledItem style);

    public StyledItem getStyle() {
        return style;
    }

    public static StyledItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.holder_delegate_help_topic, root, attachToRoot, null);
    }
}
