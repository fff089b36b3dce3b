/*
 * Abstract binding for the activity_onboarding_bluetooth_permission layout with one toolbar view
 * and a ToolbarPresenter variable that subclasses set; inflate builds it from that layout with no
 * binding component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import toolbars.ToolbarPresenter;

public abstract class ToolbarBinding2 extends ViewDataBinding {
    public final SennheiserToolbar toolbar;
    public ToolbarPresenter presenter;

    public ToolbarBinding2(final Object o, final View view, final SennheiserToolbar toolbar) {
        // Zero local observable slots, so the base binding tracks no observable fields for this
        // layout.
        super(o, view, 0);
        this.toolbar = toolbar;
    }

    public abstract void setToolbarPresenter(final ToolbarPresenter p0);

    public abstract void invalidateAll();

    public ToolbarPresenter getToolbarPresenter() {
        // Null until a subclass setter or another caller assigns the public field.
        return presenter;
    }

    public static ToolbarBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_onboarding_bluetooth_permission, root, attachToRoot, null);
    }
}
