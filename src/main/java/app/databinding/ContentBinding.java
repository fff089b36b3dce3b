/*
 * Abstract binding for the holder_delegate_line layout, with no view fields and no observables; a
 * concrete subclass receives a BackgroundViewModel through setContentState.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.display.items.BackgroundViewModel;

public abstract class ContentBinding extends ViewDataBinding
{
    public static final int emptyFlags;

    static {
        emptyFlags = 0;
    }

    /**
     * The view comes first here but the component comes first in the call to ViewDataBinding, with
     * zero local observable ids.
     */
    public ContentBinding(final View view, final Object o) {
        super(o, view, 0);
    }

    public abstract void setContentState(final BackgroundViewModel p0);

    public static ContentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.holder_delegate_line, root, attachToRoot, null);
    }
}
