package app.devicestatus

import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoEarbuds.AudioMode
import nl.cynevo.t4.device.CynevoEarbuds.TransparencyLevel

/**
 * Sends this ambient-awareness level to the connected earbuds as Profile1's level, the one Home
 * shows, whichever audio mode is active (nothing without earbuds).
 */
internal fun TransparencyLevel.update() {
    val earbuds = CynevoServices.connectedEarbuds.value ?: return
    earbuds.setTransparencyLevel(AudioMode.Profile1, this) { }
}
