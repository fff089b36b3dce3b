/*
 * Declares the hearing profile info layout's toolbar view and its handler and model for
 * subclasses. The subclasses store the handler and model through the abstract setters, and the
 * getters here read them back. inflate hands the layout to the data binding library, which builds
 * the concrete binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import hearingprofileinfo.QualaTiaInfoContract;
import hearingprofileinfo.QualaTiaInfoViewModel;

/** Base binding of the hearing profile info layout: a toolbar, the screen as handler and its view model. */
public abstract class ToolbarInfoBinding extends ViewDataBinding {
    public final SennheiserToolbar toolbar;
    protected QualaTiaInfoContract handler;
    protected QualaTiaInfoViewModel model;

    public ToolbarInfoBinding(Object bindingComponent, View root, SennheiserToolbar toolbar) {
        // The 0 means no local observable fields, so this binding does not watch for changes
        // inside the model.
        super(bindingComponent, root, 0);
        this.toolbar = toolbar;
    }

    public abstract void setHandler(QualaTiaInfoContract handler);

    public abstract void setModel(QualaTiaInfoViewModel model);

    public QualaTiaInfoContract getHandler() {
        return handler;
    }

    public QualaTiaInfoViewModel getModel() {
        return model;
    }

    public static ToolbarInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_hearing_profile_info, root, attachToRoot, null);
    }
}
