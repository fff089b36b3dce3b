package app.ui.onboarding

import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.connect.OnboardingPairingSearchActivity
import nl.cynevo.t4.pairing.PairableDevice

/**
 * Pairs the earbuds chosen in the search's list: the choice is recorded (so that the search's end
 * does not count as no results) and the pairing starts.
 */
class SearchStateObserver(private val activity: OnboardingPairingSearchActivity) : (PairableDevice?) -> Unit {
    override fun invoke(device: PairableDevice?) {
        if (device == null) return
        val state = activity.viewModel.context
        state.hasChosenEarbud.set(true)
        state.isPairing.set(true)
        activity.pairingResult?.startPairing(device)
    }
}
