/*
 * Abstract base that pairs a toolbar view with a ToolbarModel. Subclasses implement setModel and
 * reset, and the base stores the model for getModel and inflates
 * activity_onboarding_pairing_finished.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import toolbar.ToolbarModel;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

public abstract class ToolbarModelBinding extends ViewDataBinding {

    public final SennheiserToolbar toolbar;

    protected ToolbarModel model;

    public ToolbarModelBinding(Object object, View view, SennheiserToolbar toolbar) {
        // Reserves no observable slots, so this base does not watch the model's fields.
        super(object, view, 0);
        this.toolbar = toolbar;
    }

    public abstract void setModel(ToolbarModel model);

    public abstract void reset();

    public ToolbarModel getModel() {
        return model;
    }

    public static ToolbarModelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_onboarding_pairing_finished, root, attachToRoot, null);
    }
}
