package nl.cynevo.t4.platform

import nl.cynevo.t4.device.CynevoDevice

/**
 * What the SDK asks of the firmware update service while one is bound (SdkManager.updateService).
 */
interface DeviceUpdater {
    /** A null type asks whether any device is being updated. */
    fun isUpdatingDevice(deviceType: CynevoDevice.Type?): Boolean
}
