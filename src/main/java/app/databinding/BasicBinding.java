package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BasicBinding extends ViewDataBinding {

    public BasicBinding(Object object, View view) {
        super(0, view, object);
    }

    /**
     * Each subclass supplies this; the base class never calls it itself.
     */
    public abstract void refresh();
}
