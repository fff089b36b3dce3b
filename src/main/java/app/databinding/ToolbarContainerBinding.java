/*
 * Abstract binding for the activity_hearing_profile layout that exposes its toolbar and a
 * ToolbarViewModel; subclasses decide what setToolbarModel and clearListeners do.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import jalraren.QualaTiaHolder;
import jalraren.ToolbarViewModel;

public abstract class ToolbarContainerBinding extends ViewDataBinding {

    public final SennheiserToolbar toolbar;

    /** The screen's view model, which the layout's variables hold without reading it. */
    public QualaTiaHolder model;

    protected ToolbarViewModel toolbarModel;

    public ToolbarContainerBinding(Object obj, View root, SennheiserToolbar toolbar) {
        // The 0 tells ViewDataBinding that no fields are observed.
        super(obj, root, 0);
        this.toolbar = toolbar;
    }

    public abstract void setToolbarModel(ToolbarViewModel toolbarViewModel);

    public abstract void clearListeners();

    public ToolbarViewModel getToolbarModel() {
        return toolbarModel;
    }

    /**
     * Returns whichever concrete binding the library maps to this layout.
     */
    public static ToolbarContainerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_hearing_profile, root, attachToRoot, null);
    }
}
