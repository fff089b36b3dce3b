/*
 * Abstract binding for the paragraph holder layout that stores a ParagraphDisplayItem and leaves
 * setItem to a subclass that applies it. It inflates that layout through the data binding library
 * with no binding component and no observable slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.display.items.ParagraphDisplayItem;

public abstract class TextItemBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    protected ParagraphDisplayItem item;

    public TextItemBinding(View view, Object localFieldId) {
        super(localFieldId, view, 0);
    }

    public abstract void setItem(ParagraphDisplayItem ParagraphDisplayItem);

    public ParagraphDisplayItem getItem() {
        return item;
    }

    public static TextItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.holder_delegate_paragraph, root, attachToRoot, null);
    }
}
