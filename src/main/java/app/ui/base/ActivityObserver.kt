package app.ui.base

import androidx.lifecycle.Observer
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.intro.OnboardingPairingIntroActivity
import com.galvemex.sennheiser.tvclear.ui.obbetix.ObbeTixActivity
import nl.cynevo.t4.device.CynevoEarbuds

/**
 * Observers of the connected earbuds, one per [kind]: 9, the pairing intro, goes on with the
 * onboarding once earbuds are connected; 10, the streaming-pause screen, shows the setting of the
 * earbuds that connect.
 */
class ActivityObserver(private val kind: Int, private val target: Any) : Observer<CynevoEarbuds?> {
    override fun onChanged(value: CynevoEarbuds?) {
        when (kind) {
            9 -> {
                val activity = target as OnboardingPairingIntroActivity
                if (value != null && !activity.isFinishing) activity.continueOnboarding()
            }
            10 -> value?.let {
                (target as ObbeTixActivity).viewModel.viewData.selectedSetting.set(it.outInEarDetectPreference)
            }
        }
    }
}
