package app.callbacks

import callback.ResultCallback
import timber.log.Timber

/**
 * The earbuds' answer to a hearing-profile write ([kind] names the screen that wrote it); a write
 * the earbuds refused is logged.
 */
class SetProfileCallback(private val kind: Int) : ResultCallback {
    override fun onResult(success: Boolean) {
        if (!success) {
            Timber.w("Hearing profile not set (%d)", kind)
        }
    }
}
