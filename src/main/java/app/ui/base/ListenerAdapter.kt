package app.ui.base

import android.app.Activity
import androidx.lifecycle.Observer
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.connect.OnboardingPairingSearchActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.connect.noresults.OnboardingPairingNoResultsActivity
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.pairing.PairableDevice

/**
 * Observers of the pairing screens, one per [kind]: 4, the pairing search, lists the earbuds
 * found; 5, the no-results screen, closes with RESULT_OK once earbuds are connected, so that the
 * search does not start again.
 */
class ListenerAdapter(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> {
                val activity = target as OnboardingPairingSearchActivity
                @Suppress("UNCHECKED_CAST")
                val devices = value as List<PairableDevice>? ?: emptyList()
                activity.adapter.submit(devices)
                activity.viewModel.context.earbuds.set(devices.isNotEmpty())
            }
            5 -> {
                val activity = target as OnboardingPairingNoResultsActivity
                if (value as CynevoEarbuds? != null) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
        }
    }
}
