package deviceinfo

import nl.cynevo.t4.device.CynevoDevice

/**
 * One device model of the SDK configuration: its model name (as the Model Name characteristic and
 * the advertising data carry it), its type, the company id of its advertising data and the key
 * its access code is derived with.
 */
class DeviceInfo(
    val name: String,
    val type: CynevoDevice.Type,
    val companyId: List<Byte>,
    val modelIds: List<Int>,
    val keyHex: String
)
