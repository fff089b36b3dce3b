package nl.cynevo.t4.device.feature

import callback.ResultCallback
import device.ble.DeviceGattCallback
import device.command.GattCommand
import nl.cynevo.t4.device.CynevoDevice
import nl.cynevo.t4.platform.SdkManager

/** The calls the features make in the form they make them. */

/** Whether the device's firmware is being updated; a feature refuses to write meanwhile. */
internal val CynevoDevice.isUpdating: Boolean get() = isUpdating()

/** Clears what a finished statistics read of the device left behind (SdkManager.resetDeviceState). */
internal fun SdkManager.resetDeviceState(type: CynevoDevice.Type) = SdkManager.resetDeviceState(type)

/** Queues [command]; [callback] hears whether it was written. */
internal fun DeviceGattCallback.execute(command: GattCommand, callback: ResultCallback?) = queueWrite(command, callback)
