package nl.cynevo.t4.platform

import nl.cynevo.t4.device.CynevoDevice

/**
 * What the SDK's service reports about the devices it connects to.
 */
interface CynevoDeviceCallback {
    fun onCynevoDeviceConnected(device: CynevoDevice)
    fun onCynevoDeviceUpdated(device: CynevoDevice)
    fun onCynevoDeviceConnecting(type: CynevoDevice.Type, connecting: Boolean)
    fun onCynevoDeviceDisconnected(type: CynevoDevice.Type)
}
