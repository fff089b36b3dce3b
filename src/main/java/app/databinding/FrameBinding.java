/*
 * Abstract binding with no observable slots, whose inflate builds the view_checkbox layout through
 * the data binding library with no binding component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {

    public FrameBinding(View view, Object localFieldId) {
        super(localFieldId, view, 0);

    }

    public static FrameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.view_checkbox, root, attachToRoot, null);
    }
}
