package observers

import androidx.lifecycle.Observer
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.intro.OnboardingPairingIntroActivity
import nl.cynevo.t4.device.ConnectingStatus

/**
 * Observers of the SDK's connecting status, one per [kind]: 4, the pairing intro, goes on with the
 * onboarding once earbuds are connecting.
 */
class StatusObserver(private val kind: Int, private val target: Any) : Observer<ConnectingStatus?> {
    override fun onChanged(value: ConnectingStatus?) {
        when (kind) {
            4 -> {
                val activity = target as OnboardingPairingIntroActivity
                if (value != null && value.earbuds && !activity.isFinishing) activity.continueOnboarding()
            }
        }
    }
}
