/*
 * Routes updateRequiredCoroutine's result. True reports the newest version's code and name on the
 * main thread. False starts one IO fetch per queued source and passes them with FailureReporter to
 * reportFailuresCoroutine.
 */
package app.killswitch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/** Receives whether an update is required, with the newest version's code and name. */
internal object ValidationCallback : (Boolean, String?, String?) -> Unit {
    /**
     * feature and key receive the newest versionCode and versionName.
     */
    override fun invoke(success: Boolean, feature: String?, key: String?) {
        if (success) {
            GlobalScope.launch(Dispatchers.Main) { reportSuccessCoroutine(feature, key) }
        } else {
            val deferred = KillSwitchManager.pending.map { source ->
                GlobalScope.async(Dispatchers.IO) { fetchLatestVersionCoroutine(source) }
            }
            GlobalScope.launch { reportFailuresCoroutine(deferred, FailureReporter) }
        }
    }
}
