/*
 * Sends each newly chosen QualaTia to the earbuds connected at that moment; a null choice or no
 * connected earbuds makes it do nothing.
 */
package qualatia

import app.callbacks.SetProfileCallback
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoEarbuds

class ProfileChangeObserver(private val fragment: QualaTiaFragment) : (CynevoEarbuds.QualaTia?) -> Unit {
    override fun invoke(qualaTia: CynevoEarbuds.QualaTia?) {
        val earbuds = CynevoServices.connectedEarbuds.value
        if (earbuds != null && qualaTia != null) {
            earbuds.setQualaTia(qualaTia, SetProfileCallback(2))
        }
    }
}
