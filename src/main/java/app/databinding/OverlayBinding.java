/*
 * Abstract base for the layout_setting_disabled overlay. It keeps the overlay constraint layout
 * and the outer frame container, stores the message string that subclasses set through setMessage,
 * and inflates that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayBinding extends ViewDataBinding {
    public final static int NONE = 0;

    public final ConstraintLayout overlayLayout;

    public final FrameLayout container;

    protected String message;

    public OverlayBinding(Object object, View root, ConstraintLayout overlayLayout, FrameLayout container) {
        // No observable slots: the message is a plain string pushed in through setMessage, not a
        // watched field.
        super(object, root, 0);
        this.overlayLayout = overlayLayout;
        this.container = container;
    }


    public abstract void setMessage(String s);

    public String getMessage() {
        return message;
    }

    /** The overlay over the settings content (its layout's overlay view). */
    public ConstraintLayout getDisconnectedOverlay() {
        return overlayLayout;
    }

    public static OverlayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.layout_setting_disabled, root, attachToRoot, null);
    }
}
