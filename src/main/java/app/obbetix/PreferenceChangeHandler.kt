/*
 * Function object that sends a chosen out/in-ear detection preference to the earbuds connected at
 * the moment of the call. A null preference, or no connected earbuds, makes the call do nothing.
 */
package app.obbetix

import com.galvemex.sennheiser.tvclear.ui.obbetix.ObbeTixActivity
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoEarbuds

class PreferenceChangeHandler(val activity: ObbeTixActivity) :
    (CynevoEarbuds.OutInEarDetectPreference?) -> Unit {
    override fun invoke(preference: CynevoEarbuds.OutInEarDetectPreference?) {
        if (preference != null) {
            val viewModel = activity.viewModel as ObbeTixState
            val earbuds = CynevoServices.connectedEarbuds.value
            if (earbuds != null) {
                earbuds.setOutInEarDetectPreference(preference) { }
            }
        }
    }
}
