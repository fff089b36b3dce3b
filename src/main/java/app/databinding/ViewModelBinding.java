/*
 * Abstract binding holding an icon model that subclasses store through setState and that getState
 * returns. It tracks no observable slots, and inflate builds the more-help holder layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import icon.IconModel;

public abstract class ViewModelBinding extends ViewDataBinding {
    public static final int VIEW_STATE_FLAG = 0;
    
    protected IconModel state;
    
    public ViewModelBinding(final Object o, final View view) {
        super(o, view, 0);
    }
    
    public abstract void setState(final IconModel state);

    public IconModel getState() {
        return state;
    }

    public static ViewModelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.holder_delegate_more_help, root, attachToRoot, null);
    }
}
