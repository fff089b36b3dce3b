/*
 * Abstract binding for the holder_delegate_title layout that holds a TitleDisplayItem model;
 * subclasses implement setModel, and inflate asks the data binding library for the concrete
 * binding with no binding component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.display.items.TitleDisplayItem;

public abstract class ItemBinding2 extends ViewDataBinding {

    public static final int DEFAULT_FLAG;

    protected TitleDisplayItem model;

    static {
        DEFAULT_FLAG = 0;
    }

    public ItemBinding2(View root, Object obj) {
        // The 0 tells ViewDataBinding that this layout observes no fields.
        super(obj, root, 0);
    }

    public abstract void setModel(TitleDisplayItem titleDisplayItem);

    public TitleDisplayItem getModel() {
        return model;
    }

    public static ItemBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.holder_delegate_title, root, attachToRoot, null);
    }
}
