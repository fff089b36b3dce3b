/*
 * Observes earbuds updates for the double-tap options screen and copies the current settings into
 * its view data. It sets the double-tap function for the side chosen by mode, then the audio mode
 * and two transparency levels. A null earbuds value sets every one of these fields to null.
 */
package app.doubletap3;

import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;

import com.galvemex.sennheiser.tvclear.ui.doubletap.options.DoubleTapOptionsActivity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import nl.cynevo.t4.device.CynevoEarbuds;

public final class DoubleTapModeObserver implements Observer {
    public final DoubleTapOptionsActivity activity;
    public final DoubleTapOptionsActivity.Mode mode;

    public DoubleTapModeObserver(DoubleTapOptionsActivity doubleTapOptionsActivity, DoubleTapOptionsActivity.Mode mode) {
        this.activity = doubleTapOptionsActivity;
        this.mode = mode;
    }

    @Override
    public final void onChanged(Object obj) {
        CynevoEarbuds.ButtonFunction buttonFunction;
        CynevoEarbuds cynevoEarbuds = (CynevoEarbuds) obj;
        DoubleTapOptionsActivity doubleTapOptionsActivity = this.activity;
        DoubleTapOptionsActivity.Mode mode = this.mode;
        int i = DoubleTapOptionsActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(doubleTapOptionsActivity, "this$0");
        Intrinsics.checkNotNullParameter(mode, "$mode");
        ObservableField<CynevoEarbuds.ButtonFunction> functionField = ((DoubleTapOptionsViewModel) doubleTapOptionsActivity.getViewModel()).viewData.buttonFunction;
        // Ordinal 0 reads the left double-tap function and ordinal 1 the right; any other ordinal
        // throws NoWhenBranchMatchedException.
        int ordinal = mode.ordinal();
        if (ordinal != 0) {
            buttonFunction = null;
            if (ordinal == 1) {
                if (cynevoEarbuds != null) {
                    // The copied button configuration may be null, in which case the function
                    // stays null.
                    CynevoEarbuds.ButtonConfiguration configuration = cynevoEarbuds.copyButtonConfiguration();
                    if (configuration != null) {
                        buttonFunction = configuration.getDoubleTapRight();
                    }
                }
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else if (cynevoEarbuds != null) {
            CynevoEarbuds.ButtonConfiguration configuration = cynevoEarbuds.copyButtonConfiguration();
            if (configuration != null) {
                buttonFunction = configuration.getDoubleTapLeft();
            } else {
                buttonFunction = null;
            }
        } else {
            buttonFunction = null;
        }
        // The fields set below do not depend on mode: preset 1 takes the earbuds' last
        // transparency level and preset 2 the pending one.
        functionField.set(buttonFunction);
        ((DoubleTapOptionsViewModel) doubleTapOptionsActivity.getViewModel()).viewData.activeTransparencyProfile.set(cynevoEarbuds != null ? cynevoEarbuds.getAudioMode() : null);
        ((DoubleTapOptionsViewModel) doubleTapOptionsActivity.getViewModel()).viewData.preset1TransparencyLevel.set(cynevoEarbuds != null ? cynevoEarbuds.getLastTransparencyLevel() : null);
        ((DoubleTapOptionsViewModel) doubleTapOptionsActivity.getViewModel()).viewData.preset2TransparencyLevel.set(cynevoEarbuds != null ? cynevoEarbuds.getPendingTransparencyLevel() : null);
    }
}
