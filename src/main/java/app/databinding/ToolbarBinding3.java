/*
 * Abstract binding for the connect help layout that keeps its toolbar and a details Presenter and
 * leaves setPresenter and invalidateAll to a subclass. The getter returns the presenter last
 * stored by the subclass, and inflate returns the library's binding for that layout, typed as this
 * class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import details.Presenter;

public abstract class ToolbarBinding3 extends ViewDataBinding {
    protected Presenter presenter;
    public final SennheiserToolbar toolbar;

    public ToolbarBinding3(Object localFieldId, View view, SennheiserToolbar toolbar) {
        super(localFieldId, view, 0);
        this.toolbar = toolbar;
    }

    public abstract void setPresenter(Presenter presenter);

    public abstract void invalidateAll();

    public Presenter getPresenter() {
        return presenter;
    }

    public static ToolbarBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_connect_help, root, attachToRoot, null);
    }
}
