package app.deviceinfo

import androidx.databinding.ObservableField
import app.model.Product

/**
 * What the About screen shows of the user's devices: the product (cradle serial, firmware
 * versions) and the device's name.
 */
class DeviceInfoModel {
    @JvmField
    val product = ObservableField<Product>()

    @JvmField
    val deviceName = ObservableField<String>()
}
