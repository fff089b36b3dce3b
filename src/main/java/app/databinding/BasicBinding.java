/*
 * Abstract binding for the activity_active_phone_call layout: it keeps only the root view, leaves
 * refresh to subclasses and inflates that layout through ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BasicBinding extends ViewDataBinding {

    public BasicBinding(Object object, View view) {
        // Reserves zero observable slots, so this base watches no fields itself.
        super(object, view, 0);
    }

    public abstract void refresh();

    public static BasicBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_active_phone_call, root, attachToRoot, null);
    }
}
