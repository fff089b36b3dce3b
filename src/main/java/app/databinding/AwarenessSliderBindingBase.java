/*
 * Holds the views of the ambient awareness slider layout for data binding: the constructor keeps
 * already-found labels, side containers, an icon and the root frame in final fields. Subclasses
 * implement setSliderState, and getSliderState reads back the public viewData field; inflate
 * creates the binding from the slider layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvemex.sennheiser.tvclear.ui.common.input.ambientawareness.AmbientAwarenessSlider.ViewData;

public abstract class AwarenessSliderBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView currentLabel;
    public final LinearLayout leftContainer;
    public final TextView maxLabel;
    public final TextView minLabel;
    public final TextView centerLabel;
    public final LinearLayout rightContainer;
    public final TextView captionView;
    public final ImageView iconView;
    public final FrameLayout rootContainer;
    public ViewData viewData;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters run in a different order from the fields, with maxLabel before minLabel and
     * iconView before captionView, so callers must follow this order.
     */
    public AwarenessSliderBindingBase(Object _bindingComponent, View _root
        , TextView currentLabel
        , TextView maxLabel
        , TextView minLabel
        , LinearLayout leftContainer
        , TextView centerLabel
        , LinearLayout rightContainer
        , ImageView iconView
        , TextView captionView
        , FrameLayout rootContainer
    ) {
        // The third argument reserves six observable slots that the binding can register to watch.
        super(_bindingComponent, _root, 6);
        this.currentLabel = currentLabel;
        this.leftContainer = leftContainer;
        this.maxLabel = maxLabel;
        this.minLabel = minLabel;
        this.centerLabel = centerLabel;
        this.rightContainer = rightContainer;
        this.iconView = iconView;
        this.captionView = captionView;
        this.rootContainer = rootContainer;
    }

    /**
     * getSliderState returns viewData, so an implementation must store the state there.
     */
    public abstract void setSliderState(ViewData sliderState);

    public static AwarenessSliderBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.view_ambient_awareness_slider, root, attachToRoot, null);
    }

    public ViewData getSliderState() {
        return viewData;
    }

    /** The thumb that marks the current level on the track. */
    public ImageView getThumb() {
        return iconView;
    }
}
