/*
 * Declares a title view and a toolbar, plus a view state and an event handler, for the killswitch
 * activity layout. The setters are abstract and the getters return the public fields mViewState
 * and mEventHandler, so an implementation must write them; inflate creates the binding from that
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import title.TitleState;
import title.ToolbarState;

public abstract class ToolbarTextStateBinding extends ViewDataBinding {
    public final TextView titleView;
    public final SennheiserToolbar toolbar;
    public ToolbarState mViewState;
    public TitleState mEventHandler;

    public ToolbarTextStateBinding(Object _bindingComponent, View _root
        , TextView titleView
        , SennheiserToolbar toolbar
    ) {
        // Three observable slots are reserved for fields the binding can register and watch.
        super(_bindingComponent, _root, 3);
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    public abstract void setViewState(ToolbarState viewState);
    public abstract void setEventHandler(TitleState eventHandler);

    public ToolbarState getViewState() {
        return mViewState;
    }

    public TitleState getEventHandler() {
        return mEventHandler;
    }

    public static ToolbarTextStateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_killswitch, root, attachToRoot, null);
    }
}
