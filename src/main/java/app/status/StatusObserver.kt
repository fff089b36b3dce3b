package app.status

import androidx.lifecycle.Observer
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.connect.OnboardingPairingSearchActivity
import nl.cynevo.t4.device.ConnectingStatus

/**
 * Observers of the SDK's connecting status, one per [kind]: 4, the pairing search, shows while the
 * earbuds are connecting.
 */
class StatusObserver(private val kind: Int, private val target: Any) : Observer<ConnectingStatus?> {
    override fun onChanged(value: ConnectingStatus?) {
        when (kind) {
            4 -> {
                val activity = target as OnboardingPairingSearchActivity
                activity.viewModel.context.connecting.set(value?.earbuds == true)
            }
        }
    }
}
