/*
 * Abstract binding for the view_media_button layout, holding its frame, card and spinner views and
 * two variables: a MediaViewData state and a click callback. The superclass receives 4 as the
 * number of observable fields a subclass may register. getViewModel and setViewModel refer to the
 * click callback, not to the state, which getStateListener returns instead.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;


import com.galvemex.sennheiser.tvclear.ui.common.media.MediaPlayerButton;

public abstract class MediaPlayerButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    /**
     * The state shown by the button; null until a subclass stores one.
     */
    protected MediaPlayerButton.MediaViewData stateListener;
    public final FrameLayout frame;
    protected kotlin.jvm.functions.Function0<kotlin.Unit> clickListener;

    public final CardView card;

    public final View spinnerView;

    static {
        DEFAULT_FLAGS = 0;
    }

    public MediaPlayerButtonBinding(Object obj,
                                    View view,
                                    FrameLayout frameLayout,
                                    CardView cardView,
                                    View view2) {
        super(obj, view, 4);
        this.frame = frameLayout;
        this.card = cardView;
        this.spinnerView = view2;
    }

    public abstract void setStateListener(@Nullable MediaPlayerButton.MediaViewData mediaViewData);

    public abstract void setViewModel(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> clickListener);

    public kotlin.jvm.functions.Function0<kotlin.Unit> getViewModel() {
        return clickListener;
    }

    public static MediaPlayerButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates view_media_button without a binding component.
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.view_media_button, root, attachToRoot, null);
    }

    public MediaPlayerButton.MediaViewData getStateListener() {
        return stateListener;
    }
}
