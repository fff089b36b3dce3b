package session

import app.update.UpdateFile
import app.update.UpdateListener

/**
 * The update of one file (UpdateService.startOta): the file, its bytes, who hears of its progress,
 * and how many of its queued commands the device has taken.
 */
class OtaSession {
    lateinit var updateFile: UpdateFile
    lateinit var updateListener: UpdateListener
    var data: ByteArray? = null
    var sentCommands = 0
    var totalCommands = 0
}
