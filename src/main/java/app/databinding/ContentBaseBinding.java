/*
 * Abstract base for bindings of the padding holder layout, exposing one PaddingDisplayItem content
 * variable that subclasses apply in setContent.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.display.items.PaddingDisplayItem;

public abstract class ContentBaseBinding extends ViewDataBinding {
    public static final int INITIAL_VALUE;
    protected PaddingDisplayItem content;

    static {
        INITIAL_VALUE = 0;
    }

    public ContentBaseBinding(View _root, Object _bindingComponent) {
        // A local field count of 0 means this binding registers no observable fields.
        super(_bindingComponent, _root, 0);
    }

    public abstract void setContent(PaddingDisplayItem content);

    public PaddingDisplayItem getContent() {
        return content;
    }

    /**
     * Inflates holder_delegate_padding with no binding component. The concrete class returned
     * comes from the library's layout mapping.
     */
    public static ContentBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.holder_delegate_padding, root, attachToRoot, null);
    }
}
