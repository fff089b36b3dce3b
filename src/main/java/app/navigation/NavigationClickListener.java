/*
 * Handles clicks that leave one of twelve screens, all through one listener class. The index given
 * at construction selects a switch case, which casts the stored activity to that screen's class
 * and calls its exit method. Five cases go back with the SlideBackward transition and one finishes
 * with it, two use ModalOut, and four call plain onBackPressed.
 */
package app.navigation;

import android.view.View;

import com.galvemex.sennheiser.tvclear.ui.account.AccountActivity;
import com.galvemex.sennheiser.tvclear.ui.ambientawareness.AmbientAwarenessActivity;
import com.galvemex.sennheiser.tvclear.ui.ambientawareness.preset.AmbientAwarenessPresetsActivity;
import com.galvemex.sennheiser.tvclear.ui.bluetooth.BluetoothDisabledActivity;
import com.galvemex.sennheiser.tvclear.ui.doubletap.DoubleTapActivity;
import com.galvemex.sennheiser.tvclear.ui.qualatia.QualaTiaActivity;
import com.galvemex.sennheiser.tvclear.ui.onboarding.bluetoothpermission.OnboardingBluetoothPermissionActivity;
import com.galvemex.sennheiser.tvclear.ui.onboarding.login.AccountBenefitsActivity;
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.intro.OnboardingPairingIntroActivity;
import com.galvemex.sennheiser.tvclear.ui.obbetix.ObbeTixActivity;
import com.galvemex.sennheiser.tvclear.ui.testcode.BetaCodeActivity;
import com.galvemex.sennheiser.tvclear.ui.update.OtaActivity;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import app.setup.TransitionAnimation;

public final class NavigationClickListener implements View.OnClickListener {
    // Selects which screen this listener was created for
    public final int index;
    /**
     * Must be an instance of the class that the index selects, or the cast in onClick throws
     * ClassCastException.
     */
    public final BaseActivity activity;

    /**
     * Callers pass the screen's activity together with its case number, and every value from 11
     * up, as well as every negative value, reaches the OtaActivity case.
     */
    public NavigationClickListener(BaseActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both transitions are looked up on each click: ModalOut is used only by cases 2 and 3,
        // and SlideBackward by cases 0, 1, 5, 6, 7 and 9.
        TransitionAnimation transitionAnimation = TransitionAnimation.ModalOut;
        TransitionAnimation transitionAnimation2 = TransitionAnimation.SlideBackward;
        // Each case returns right after its exit call, so exactly one action runs per click.
        switch (this.index) {
            case 0:
                AccountActivity accountActivity = (AccountActivity) this.activity;
                int i = 0;
                // A null activity passes the cast but is rejected here with a
                // NullPointerException, and every case does the same.
                Intrinsics.checkNotNullParameter(accountActivity, "this$0");
                accountActivity.onBackPressedWithTransition(transitionAnimation2);
                return;
            case 1:
                AmbientAwarenessActivity ambientAwarenessActivity = (AmbientAwarenessActivity) this.activity;
                int i2 = AmbientAwarenessActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(ambientAwarenessActivity, "this$0");
                ambientAwarenessActivity.onBackPressedWithTransition(transitionAnimation2);
                return;
            case 2:
                AmbientAwarenessPresetsActivity ambientAwarenessPresetsActivity = (AmbientAwarenessPresetsActivity) this.activity;
                int i3 = AmbientAwarenessPresetsActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(ambientAwarenessPresetsActivity, "this$0");
                // The presets screen goes back with ModalOut rather than SlideBackward.
                ambientAwarenessPresetsActivity.onBackPressedWithTransition(transitionAnimation);
                return;
            case 3:
                BluetoothDisabledActivity bluetoothDisabledActivity = (BluetoothDisabledActivity) this.activity;
                int i4 = BluetoothDisabledActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(bluetoothDisabledActivity, "this$0");
                // Only this case calls finishAffinityWithTransition instead of a back action.
                bluetoothDisabledActivity.finishAffinityWithTransition(transitionAnimation);
                return;
            case 4:
                DoubleTapActivity doubleTapActivity = (DoubleTapActivity) this.activity;
                int i5 = DoubleTapActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(doubleTapActivity, "this$0");
                // Like cases 8 and 10 and the default, this uses plain onBackPressed with no
                // transition chosen here.
                doubleTapActivity.onBackPressed();
                return;
            case 5:
                QualaTiaActivity qualaTiaActivity = (QualaTiaActivity) this.activity;
                int i6 = 0;
                Intrinsics.checkNotNullParameter(qualaTiaActivity, "this$0");
                qualaTiaActivity.onBackPressedWithTransition(transitionAnimation2);
                return;
            case 6:
                OnboardingBluetoothPermissionActivity onboardingBluetoothPermissionActivity = (OnboardingBluetoothPermissionActivity) this.activity;
                int i7 = OnboardingBluetoothPermissionActivity.ZERO;
                Intrinsics.checkNotNullParameter(onboardingBluetoothPermissionActivity, "this$0");
                // The onboarding permission screen exits through finishWithTransition rather than
                // the back path.
                onboardingBluetoothPermissionActivity.finishWithTransition(transitionAnimation2);
                return;
            case 7:
                AccountBenefitsActivity accountBenefitsActivity = (AccountBenefitsActivity) this.activity;
                int i8 = AccountBenefitsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(accountBenefitsActivity, "this$0");
                accountBenefitsActivity.onBackPressedWithTransition(transitionAnimation2);
                return;
            case 8:
                OnboardingPairingIntroActivity onboardingPairingIntroActivity = (OnboardingPairingIntroActivity) this.activity;
                int i9 = OnboardingPairingIntroActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(onboardingPairingIntroActivity, "this$0");
                onboardingPairingIntroActivity.onBackPressed();
                return;
            case 9:
                ObbeTixActivity obbeTixActivity = (ObbeTixActivity) this.activity;
                int i10 = ObbeTixActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(obbeTixActivity, "this$0");
                obbeTixActivity.onBackPressedWithTransition(transitionAnimation2);
                return;
            case 10:
                BetaCodeActivity betaCodeActivity = (BetaCodeActivity) this.activity;
                int i11 = BetaCodeActivity.flags;
                Intrinsics.checkNotNullParameter(betaCodeActivity, "this$0");
                betaCodeActivity.onBackPressed();
                return;
            // Catches every index not matched above, so any unexpected value casts the activity to
            // OtaActivity.
            default:
                OtaActivity otaActivity = (OtaActivity) this.activity;
                int i12 = OtaActivity.defaultFlags;
                Intrinsics.checkNotNullParameter(otaActivity, "this$0");
                otaActivity.onBackPressed();
                return;
        }
    }
}
