/*
 * Declares a binding for the activity_splash layout with no view fields, variables or observable
 * slots, only an abstract refresh and an inflate returning this type.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {
    public PlainBinding(Object obj, View view) {
        super(obj, view, 0);
    }

    public abstract void refresh();

    public static PlainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_splash, root, attachToRoot, null);
    }
}
