/*
 * Declares the base binding for the view_edittext layout: a concrete subclass passes up the
 * leading icon, container, trailing icon and input field, and implements setTextState, while
 * getTextState returns the textState field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.input.SennheiserEditText;

public abstract class EditTextBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final AppCompatEditText inputField;
    public final ImageView leadingIcon;
    public final LinearLayout container;
    public final ImageView trailingIcon;
    protected SennheiserEditText.ViewData textState;

    static {
        DEFAULT_FLAGS = 0;
    }

    public EditTextBinding(Object obj, View view, ImageView imageView, LinearLayout linearLayout, ImageView imageView2, AppCompatEditText appCompatEditText) {
        // The 10 tells ViewDataBinding how many observable slots a subclass may register.
        super(obj, view, 10);
        this.leadingIcon = imageView;
        this.container = linearLayout;
        this.trailingIcon = imageView2;
        this.inputField = appCompatEditText;
    }

    public abstract void setTextState(SennheiserEditText.ViewData viewData);

    public static EditTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates view_edittext with no binding component and returns the binding the library
        // creates for it as this type.
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.view_edittext, root, attachToRoot, null);
    }

    public SennheiserEditText.ViewData getTextState() {
        return textState;
    }
}
