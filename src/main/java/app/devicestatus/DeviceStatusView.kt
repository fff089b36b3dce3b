/*
 * Defines the two actions the device status fragment implements: connection help and firmware
 * update.
 */
package app.devicestatus

interface DeviceStatusView {
    fun openConnectHelp()
    fun startFirmwareUpdate()
}
