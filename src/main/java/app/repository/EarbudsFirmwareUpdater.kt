/*
 * Runnable that stores the earbuds' firmware version and the current time through productDao,
 * keyed by earbuds serial.
 */
package app.repository

import nl.cynevo.t4.device.FirmwareVersion
import java.util.Date

class EarbudsFirmwareUpdater(
    private val earbudsSerial: String,
    private val firmware: FirmwareVersion
) : Runnable {

    override fun run() {
        productDao.updateEarbudsFirmware(earbudsSerial, firmware, firmware, Date())
    }
}
