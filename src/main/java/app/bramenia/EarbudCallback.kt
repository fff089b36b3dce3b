package app.bramenia

import callback.ResultCallback
import timber.log.Timber

/**
 * The result callback of the settings writes that nothing waits for (find my device on and off,
 * streaming pause and voice prompt writes); [kind] tells them apart in the log.
 */
class EarbudCallback(val kind: Int) : ResultCallback {
    override fun onResult(success: Boolean) {
        Timber.d("Setting write %d: success %b", kind, success)
    }
}
