package app.observers

import androidx.lifecycle.Observer
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.connect.OnboardingPairingSearchActivity
import nl.cynevo.t4.device.CynevoEarbuds

/**
 * Observers of the connected earbuds, one per [kind]: 7, the pairing search, goes on with the
 * onboarding once the chosen earbuds are connected.
 */
class ObserverAdapter(private val kind: Int, private val target: Any) : Observer<CynevoEarbuds?> {
    override fun onChanged(value: CynevoEarbuds?) {
        when (kind) {
            7 -> {
                val activity = target as OnboardingPairingSearchActivity
                if (value != null && !activity.isFinishing) activity.continueOnboarding()
            }
        }
    }
}
