package callback

/**
 * The SDK's answer to a device command: true when the device confirmed it.
 */
fun interface ResultCallback {
    fun onResult(success: Boolean)
}
