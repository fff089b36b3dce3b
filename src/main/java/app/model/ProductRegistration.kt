/*
 * Registration record of five string fields, including serial number and firmware version.
 */
package app.model

data class ProductRegistration(
    @JvmField val id: String,
    @JvmField val productId: String,
    @JvmField val serialNumber: String,
    @JvmField val skuBundleInfo: String,
    @JvmField val firmwareVersion: String
)
