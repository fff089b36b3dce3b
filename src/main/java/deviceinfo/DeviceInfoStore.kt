package deviceinfo

/**
 * The device models that the SDK configuration (CynevoServices.init) declares.
 */
object DeviceInfoStore {
    @JvmField
    val devices = ArrayList<DeviceInfo>()

    /** The model named [model], or null. */
    @JvmStatic
    fun find(model: String): DeviceInfo? = devices.firstOrNull { it.name == model }

    /** The name of the model named [name], or null when the configuration has none. */
    @JvmStatic
    fun findModel(name: String): String? = find(name)?.name

    /** The model with a board of model id [modelId] (an update file's), or null. */
    @JvmStatic
    fun findByModelId(modelId: String): DeviceInfo? = devices.firstOrNull { info -> info.boards.any { it.first == modelId } }

    /** The models whose advertising data carries the company id [companyId]. */
    @JvmStatic
    fun matching(companyId: List<Byte>): List<DeviceInfo> = devices.filter { it.companyId == companyId }
}
