/*
 * Runnable that stores a cradle's firmware version with the current time, keyed by serial number.
 */
package app.repository

import nl.cynevo.t4.device.FirmwareVersion
import java.util.Date

class CradleFirmwareUpdater(
    private val serialNumber: String,
    private val firmware: FirmwareVersion
) : Runnable {

    override fun run() {
        productDao.updateCradleFirmware(serialNumber, firmware, Date())
    }
}
