/*
 * Holds the views of the activity_ota layout: an image, two animation views each inside its own
 * linear layout, a constraint container, the toolbar, and title and subtitle texts. It also
 * carries two bound variables, stateA of type OtaCallbacks and stateB of type OtaViewData.
 * Subclasses implement both setters, the getters return the protected fields those setters fill,
 * and inflate creates the binding from the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar;

import app.ota.OtaCallbacks;
import app.ota.OtaViewData;

public abstract class LottiePairingBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final LottieAnimationView lottieLeft;
    public final LottieAnimationView lottieRight;
    public final LinearLayout layoutLeft;
    public final LinearLayout layoutRight;
    public final ConstraintLayout constraintContainer;
    public final SennheiserToolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    protected OtaViewData stateB;
    protected OtaCallbacks stateA;

    public LottiePairingBinding(final Object o, final View view, final ImageView imageView, final LottieAnimationView lottieLeft, final LottieAnimationView lottieRight, final LinearLayout layoutLeft, final LinearLayout layoutRight, final ConstraintLayout constraintContainer, final SennheiserToolbar toolbar, final TextView titleText, final TextView subtitleText) {
        // Twelve local observable slots are reserved in the base binding for fields that the
        // binding tracks.
        super(o, view, 12);
        this.imageView = imageView;
        this.lottieLeft = lottieLeft;
        this.lottieRight = lottieRight;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.constraintContainer = constraintContainer;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setStateA(final OtaCallbacks p0);

    public abstract void setStateB(final OtaViewData p0);

    /**
     * Null until a subclass's setStateA has run, because the constructor touches neither variable
     * field.
     */
    public OtaCallbacks getStateA() {
        return stateA;
    }

    public OtaViewData getStateB() {
        return stateB;
    }

    public static LottiePairingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes a null binding component, and the cast to LottiePairingBinding at the return
        // fails if the layout maps to another binding type.
        return ViewDataBinding.inflateInternal(inflater, com.sennheiser.tvclear.R.layout.activity_ota, root, attachToRoot, null);
    }
}
