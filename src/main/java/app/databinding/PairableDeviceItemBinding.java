/*
 * Holds the name text view of one list row and nothing else. The constructor maps the views and
 * tags the root with this binding. Every other method is empty or returns false, so
 * hasPendingBindings is always false and no rebind ever runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sennheiser.tvclear.R;

/**
 * Binding of one row of the pairing search's device list: the device's name. It declares no
 * variables; the list's adapter sets the name and the click.
 */
public class PairableDeviceItemBinding extends ViewDataBinding {
    /**
     * Puts the name view in slot 1 of the array that mapBindings fills; slot 0 is left for the
     * root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.name, 1);
    }

    public final TextView name;

    public PairableDeviceItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private PairableDeviceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local observable fields, so onFieldChange is never asked about a change.
        super(bindingComponent, root, 0);
        this.name = (TextView) bindings[1];
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
