package nl.cynevo.t4.platform

import android.bluetooth.BluetoothDevice
import app.ble.BleScanner
import ble.gatt.AdvertisingParser
import deviceinfo.DeviceInfoStore
import logging.Logger2
import nl.cynevo.t4.device.CynevoDevice
import scan.DeviceScanCallback

/**
 * Looks for a cradle: manufacturer data that starts with the company id and the model name of a
 * cradle in the configuration. The first one found is connected.
 */
class CradleScanCallback(private val sdkManager: SdkManager) : DeviceScanCallback() {
    override fun parseScanResult(device: BluetoothDevice, data: AdvertisingParser.ParsedData) {
        // AD type 0xFF (manufacturer specific data), sign-extended by the parser
        val manufacturerData = data.entries.get(MANUFACTURER_DATA) ?: return
        val found = DeviceInfoStore.devices.any { info ->
            val name = info.name.toByteArray()
            info.type == CynevoDevice.Type.Cradle &&
                manufacturerData.size >= 2 + name.size &&
                manufacturerData.copyOfRange(0, 2).toList() == info.companyId &&
                manufacturerData.copyOfRange(2, 2 + name.size).contentEquals(name)
        }
        if (!found) return
        Logger2.log("Cradle found")
        BleScanner.instance?.removeMatching(CradleScanCallback::class)
        SdkManager.connectCradle(sdkManager, device)
    }

    private companion object {
        const val MANUFACTURER_DATA = -1
    }
}
