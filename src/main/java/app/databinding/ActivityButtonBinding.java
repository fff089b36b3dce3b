/*
 * Abstract binding for a button layout. It exposes the frame that forms the button base and a
 * separate fill view, and holds the view data that a concrete binding receives through setListener
 * and that getListener returns. It also inflates the activity button layout through the data
 * binding runtime.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserActivityButton;

public abstract class ActivityButtonBinding extends ViewDataBinding {
    public static final int ACTIVITY_FLAG = 0;

    public SennheiserActivityButton.ViewData viewData;
    
    public final FrameLayout buttonBase;
    
    public final View fillView;
    
    public ActivityButtonBinding(final Object o, final View view, final FrameLayout layout, final View view2) {
        // The third argument is the number of observable slots the base class tracks, which is
        // seven here.
        super(o, view, 7);
        this.buttonBase = layout;
        this.fillView = view2;
    }
    
    public abstract void setListener(final SennheiserActivityButton.ViewData viewData);

    public SennheiserActivityButton.ViewData getListener() {
        return viewData;
    }

    public static ActivityButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.view_button_activity, root, attachToRoot, null);
    }
}
