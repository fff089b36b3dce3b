/*
 * Routes a view click to one of several screen actions, chosen by an integer code fixed at
 * construction, so one listener class serves many screens. The stored target is cast to the
 * concrete type each action expects, and most codes trigger that screen's back navigation. Code 1
 * instead toggles an activation button: it clears the button's pending handler work, flips its
 * activated flag, notifies an optional listener, and on activation posts timeout and tick
 * runnables to the button's handler.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import app.button.ButtonTickRunnable;
import app.button.ButtonTimeoutRunnable;
import app.setup.TransitionAnimation;

import com.galvemex.sennheiser.tvclear.ui.about.privacy.PrivacyActivity;
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserActivityButton;
import com.galvemex.sennheiser.tvclear.ui.bramenia.BrameNiaActivity;
import com.galvemex.sennheiser.tvclear.ui.helpcenter.HelpCenterActivity;
import com.galvemex.sennheiser.tvclear.ui.killswitch.KillswitchActivity;
import com.galvemex.sennheiser.tvclear.ui.onboarding.locationpermission.rationale.OnboardingLocationPermissionRationaleActivity;
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.intro.help.OnboardingPairingHelpActivity;
import com.galvemex.sennheiser.tvclear.ui.drarirex.DrariRexActivity;
import com.galvemex.sennheiser.tvclear.ui.drarirex.language.VpLanguageSelectionActivity;

import java.util.Date;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch: values 0 to 7 have their own cases, and any other value takes the
     * default branch.
     */
    public final int action;
    /**
     * Must be an instance of the type the chosen action casts to, or onClick throws
     * ClassCastException.
     */
    public final KeyEvent.Callback target;

    public ActionClickListener(KeyEvent.Callback callback, int i1) {
        this.action = i1;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        // Only action 7 and the default branch use this.
        TransitionAnimation transition = TransitionAnimation.SlideBackward;

        switch (this.action) {
            //Privacy
            case 0:
                PrivacyActivity privacyActivity = (PrivacyActivity) target;

                privacyActivity.onBackPressed();
                break;
            //Activity button
            case 1:
                SennheiserActivityButton settingsActivityButton = (SennheiserActivityButton) target;

                // Passing null removes every pending callback and message on this handler, so a
                // timeout or tick left over from an earlier activation cannot run against the new
                // state.
                settingsActivityButton.getHandler().removeCallbacksAndMessages(null);

                // Captured before the listener call and the posts, so the tick runnable measures
                // from the moment of the click.
                final long start = new Date().getTime();
                final boolean activationState = !settingsActivityButton.getViewData().activated.get();
                settingsActivityButton.getViewData().activated.set(activationState);
                SennheiserActivityButton.ActivationListener activationListener = settingsActivityButton.getActivationListener();
                if (activationListener != null)
                    activationListener.onActivate();

                // A negative timeout schedules no timeout. For example, with a timeout of 3000 the
                // timeout runnable runs about 3000 ms later, while with -1 only the tick is
                // posted.
                if (activationState && settingsActivityButton.getViewData().timeout.get() >= 0) {
                    settingsActivityButton.getHandler().postDelayed(new ButtonTimeoutRunnable(settingsActivityButton), settingsActivityButton.getViewData().timeout.get());
                }

                // Deactivating posts nothing and resets progress to 0; the earlier runnables were
                // already dropped at the start of this case.
                if (activationState)
                    settingsActivityButton.getHandler().post(new ButtonTickRunnable(settingsActivityButton, start));
                else
                    settingsActivityButton.getViewData().progress.set(0);

                break;
            //Bramenia
            case 2:
                BrameNiaActivity brameNiaActivity = (BrameNiaActivity) target;

                brameNiaActivity.onBackPressed();
                break;
            //HelpCenter
            case 3:
                HelpCenterActivity helpCenterActivity = (HelpCenterActivity) target;

                helpCenterActivity.onBackPressed();
                break;
            //Killswitch
            case 4:
                KillswitchActivity killswitchActivity = (KillswitchActivity) target;

                // Finishes this activity and those below it in the same task, not just the current
                // screen.
                killswitchActivity.finishAffinity();
                break;
            //Permission Rational
            case 5:
                OnboardingLocationPermissionRationaleActivity permissionActivity = (OnboardingLocationPermissionRationaleActivity) target;

                permissionActivity.onBackPressed();
                break;
            //Pairing help
            case 6:
                OnboardingPairingHelpActivity pairingHelpActivity = (OnboardingPairingHelpActivity) target;

                pairingHelpActivity.onBackPressed();
                break;
            case 7:
                DrariRexActivity drariRexActivity = (DrariRexActivity) target;

                drariRexActivity.onBackPressedWithTransition(transition);
                break;
            // Catches every code other than 0 to 7, so any unknown action is treated as the
            // language selection screen.
            default:
                VpLanguageSelectionActivity vpLangActivity = (VpLanguageSelectionActivity) target;

                vpLangActivity.onBackPressedWithTransition(transition);
                break;
        }
    }
}
