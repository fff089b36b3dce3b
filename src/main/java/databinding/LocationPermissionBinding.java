/*
 * Binds the location-permission layout. mapBindings finds the views whose ids appear in viewIds
 * and fills a three-slot array; slots 1 and 2 hold the toolbar and the button. The binding has no
 * variables and observes no fields, so all the update hooks do nothing and setVariable rejects
 * every id.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;
import com.sennheiser.tvclear.R;

/**
 * Binding of the location-permission screen: its toolbar and the button that asks for the
 * permission. It declares no variables; the screen sets the button's click itself.
 */
public class LocationPermissionBinding extends ViewDataBinding {
    /**
     * This maps each layout view id to its slot in the array. Every slot must be below the count
     * of 3 passed to mapBindings.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.button, 2);
    }

    public final SennheiserToolbar toolbar;
    public final SennheiserPrimaryButton button;

    public LocationPermissionBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the length of the array that mapBindings fills, so it is one more than the highest
        // slot in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private LocationPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means the binding has no observable local fields, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0);
        this.toolbar = (SennheiserToolbar) bindings[1];
        this.button = (SennheiserPrimaryButton) bindings[2];
        // The tag lets DataBindingUtil.getBinding(root) return this instance for the root view.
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
        // Returning false tells the caller that the variable id is not used by this layout,
        // whatever id is passed.
        return false;
    }
}
