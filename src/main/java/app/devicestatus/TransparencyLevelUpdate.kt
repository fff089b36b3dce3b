package app.devicestatus

import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoEarbuds.TransparencyLevel

/**
 * Sends this ambient-awareness level to the connected earbuds, for the audio mode they are in
 * (nothing without earbuds).
 */
internal fun TransparencyLevel.update() {
    val earbuds = CynevoServices.connectedEarbuds.value ?: return
    earbuds.setTransparencyLevel(earbuds.audioMode, this) { }
}
