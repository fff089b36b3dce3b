package app.repository

import app.db.FirmwareVersion
import java.util.Date

class CradleFirmwareUpdater(
    private val serialNumber: String,
    private val firmware: FirmwareVersion
) : Runnable {

    override fun run() {
        // The timestamp is taken when the task runs, not when it is created.
        ProductRepository.productDao.updateCradleFirmware(serialNumber, firmware, Date())
    }
}
