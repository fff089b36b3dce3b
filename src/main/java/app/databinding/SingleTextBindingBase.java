/*
 * Declares the title view and the item variable of the icon link holder layout: setItem is left to
 * subclasses, getItem returns the protected item field they write, and inflate creates the binding
 * from that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.display.items.IconLinkDisplayItem;

public abstract class SingleTextBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView titleView;
    protected IconLinkDisplayItem item;

    static {
        DEFAULT_VALUE = 0;
    }

    public SingleTextBindingBase(Object _bindingComponent, View _root
        , TextView titleView
    ) {
        // With zero observable slots, no observable can be registered through updateRegistration.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
    }

    public abstract void setItem(IconLinkDisplayItem item);

    public IconLinkDisplayItem getItem() {
        return item;
    }

    public static SingleTextBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.holder_delegate_icon_link, root, attachToRoot, null);
    }
}
