package nl.cynevo.t4.util

import android.content.Context
import androidx.annotation.RawRes
import deviceinfo.DeviceInfo
import nl.cynevo.t4.device.CynevoDevice
import org.json.JSONObject

/**
 * The SDK configuration, a JSON raw resource:
 * `{"version": 2, "devices": [{"name", "type": "Earbuds"|"Cradle", "companyId": hex,
 * "modelIds": [..], "key": hex, "boards": [[update model id, firmware header], ..]}, ..]}`.
 */
class DeviceSchema(private val version: Int, private val devices: List<DeviceInfo>) {
    fun version(): Int = version

    fun devices(): List<DeviceInfo> = devices

    companion object {
        /** Reads and parses the resource; throws when it is missing or malformed. */
        @JvmStatic
        fun load(@RawRes resId: Int, context: Context): DeviceSchema {
            val text = context.resources.openRawResource(resId).bufferedReader().use { it.readText() }
            val json = JSONObject(text)
            val list = json.getJSONArray("devices")
            val devices = (0 until list.length()).map { i ->
                val device = list.getJSONObject(i)
                val ids = device.optJSONArray("modelIds")
                DeviceInfo(
                    name = device.getString("name"),
                    type = CynevoDevice.Type.valueOf(device.getString("type")),
                    companyId = device.getString("companyId").chunked(2).map { it.toInt(16).toByte() },
                    modelIds = (0 until (ids?.length() ?: 0)).map { ids!!.getInt(it) },
                    keyHex = device.getString("key"),
                    boards = device.optJSONArray("boards").let { boards ->
                        (0 until (boards?.length() ?: 0)).map { boards!!.getJSONArray(it).let { b -> b.getString(0) to b.getString(1) } }
                    }
                )
            }
            return DeviceSchema(json.getInt("version"), devices)
        }
    }
}
