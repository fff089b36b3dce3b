package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Declares no views or variables; subclasses implement refresh, which takes no arguments.
 */
public abstract class PlainBinding extends ViewDataBinding {
    public PlainBinding(Object obj, View view) {
        super(0, view, obj);
    }

    public abstract void refresh();
}
