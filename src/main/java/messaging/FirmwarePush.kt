package messaging

import app.setup.FirmwareType
import nl.cynevo.t4.device.FirmwareVersion

/** A new-firmware push message: the earbuds model, the version offered and the part it updates. */
data class FirmwarePush(val modelId: String, val firmwareVersion: FirmwareVersion, val firmwareType: FirmwareType)
