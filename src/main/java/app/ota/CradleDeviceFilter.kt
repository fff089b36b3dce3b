/*
 * Accepts a firmware record only when its model equals "DP002C" exactly, case-sensitive.
 */
package app.ota

import app.model.Firmware

object CradleDeviceFilter : (Firmware) -> Boolean {
    override fun invoke(firmware: Firmware): Boolean {
        return firmware.model == "DP002C"
    }
}
