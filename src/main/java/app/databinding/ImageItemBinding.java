/*
 * Declares the base binding for the holder_delegate_beta_code layout, keeping the icon view passed
 * up by a subclass and the item field that getItem returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.model.ItemModel;

public abstract class ImageItemBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final ImageView itemIcon;
    protected ItemModel item;

    static {
        DEFAULT_FLAGS = 0;
    }

    public ImageItemBinding(Object obj, View view, ImageView imageView) {
        // Zero observable slots, so bindings of this layout register no observables.
        super(obj, view, 0);
        this.itemIcon = imageView;
    }

    public abstract void setItem(ItemModel image);

    /** The row's delete icon (img_delete), which the layout binds as its icon. */
    public ImageView getDeleteImage() {
        return itemIcon;
    }

    public ItemModel getItem() {
        return item;
    }

    public static ImageItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates holder_delegate_beta_code with no binding component and returns it as this
        // type.
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.holder_delegate_beta_code, root, attachToRoot, null);
    }
}
