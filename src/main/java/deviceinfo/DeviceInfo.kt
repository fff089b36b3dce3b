package deviceinfo

import nl.cynevo.t4.device.CynevoDevice

/**
 * One device model of the SDK configuration: its model name (as the Model Name characteristic and
 * the advertising data carry it), its type, the company id of its advertising data and the key
 * its access code is derived with; and the boards its update files are for (model id and the
 * header that a firmware file for that board carries), primary first.
 */
class DeviceInfo(
    val name: String,
    val type: CynevoDevice.Type,
    val companyId: List<Byte>,
    val modelIds: List<Int>,
    val keyHex: String,
    val boards: List<Pair<String, String>> = emptyList()
) {
    fun primaryModelId(): String? = boards.getOrNull(0)?.first

    fun primaryHeader(): String = boards.getOrNull(0)?.second ?: ""

    fun secondaryModelId(): String? = boards.getOrNull(1)?.first

    fun secondaryHeader(): String = boards.getOrNull(1)?.second ?: ""
}
