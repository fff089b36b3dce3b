package callback

/**
 * Told when the SDK's service is bound, and which runtime permissions the Bluetooth work still
 * needs (then call CynevoServices.handleAllPermissionsGranted once they are granted).
 */
interface InitCallback {
    fun onInitialized()
    fun onPermissionsRequired(vararg permissions: String)
}
