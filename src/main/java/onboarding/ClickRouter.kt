/*
 * Turns a view click into one of several onboarding actions, chosen by the kind value given at
 * construction. The target is cast to the type that kind expects: an edit text to focus, one of
 * three permission activities to close, or a card presenter to notify. The slide-backward
 * transition is built on each click, even though only kinds 2 and 3 use it.
 */
package onboarding

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.cards.CardPresenter
import app.setup.TransitionAnimation
import com.galvemex.sennheiser.tvclear.ui.common.input.SennheiserEditText
import com.galvemex.sennheiser.tvclear.ui.onboarding.bluetoothpermission.rationale.OnboardingBluetoothPermissionRationaleActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.locationpermission.OnboardingLocationPermissionActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.notification.OnboardingNotificationPermissionActivity

class ClickRouter(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {
    /**
     * A target that does not match its kind fails the cast with a ClassCastException here.
     */
    override fun onClick(view: View) {
        val transition = TransitionAnimation.SlideBackward
        when (kind) {
            0 -> {
                val editText = target as SennheiserEditText
                // A disabled field gets neither focus nor a keyboard.
                if (editText.isEnabled) {
                    // Focus comes before showSoftInput because the keyboard is shown for the view
                    // passed to it, which needs to hold focus to accept input.
                    editText.binding.inputField.requestFocus()
                    val focusableView = editText.binding.inputField
                    val systemService = focusableView.context.getSystemService("input_method")
                    (systemService as InputMethodManager).showSoftInput(focusableView, 1)
                }
            }
            1 -> {
                val activity = target as OnboardingBluetoothPermissionRationaleActivity
                activity.onBackPressed()
            }
            2 -> {
                val activity = target as OnboardingLocationPermissionActivity
                activity.finishWithTransition(transition)
            }
            3 -> {
                val activity = target as OnboardingNotificationPermissionActivity
                activity.finishWithTransition(transition)
            }
            else -> {
                // Every kind other than 0 to 3, including negative values, ends here and passes
                // the presenter's item to its listener.
                val presenter = target as CardPresenter
                presenter.listener.onItemClicked(presenter.item)
            }
        }
    }
}
