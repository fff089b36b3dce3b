package app.model

/**
 * Every field, firmware version included, is a required plain string rather than a typed value.
 */
data class ProductRegistration(
    val id: String,
    val productId: String,
    val serialNumber: String,
    val skuBundleInfo: String,
    val firmwareVersion: String
)
