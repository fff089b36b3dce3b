/*
 * Holds the config, client, queued version sources and handler shared by the kill-switch code.
 * runPendingChecks starts one IO check per queued source and passes the deferred results with
 * ValidateCallback to awaitAndValidateCoroutine. A true result shows end of life on the main
 * thread. A false one fetches every source's version for updateRequiredCoroutine.
 */
package app.killswitch

import android.os.Handler
import app.killswitch.api.KillSwitchApi
import app.version.AppVersionService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentLinkedQueue

internal object KillSwitchManager {
    var config: app.killswitch.KillSwitchConfig? = null
    var client: KillSwitchApi? = null
    val pending = ConcurrentLinkedQueue<AppVersionService>()
    /**
     * With no looper argument, it posts to the looper of the thread that first initializes this
     * object.
     */
    val handler = Handler()

    fun runPendingChecks() {
        val deferred = pending.map { source -> GlobalScope.async(Dispatchers.IO) { validateSourceCoroutine(source) } }
        GlobalScope.launch { awaitAndValidateCoroutine(deferred, ValidateCallback) }
    }

    /** Receives the validation result; when it fails, checks whether an update is required. */
    private object ValidateCallback : (Boolean) -> Unit {
        override fun invoke(success: Boolean) {
            if (success) {
                GlobalScope.launch(Dispatchers.Main) { disconnectCoroutine() }
            } else {
                val deferred = pending.map { source ->
                    GlobalScope.async(Dispatchers.IO) { fetchVersionCoroutine(source) }
                }
                GlobalScope.launch { updateRequiredCoroutine(deferred, ValidationCallback) }
            }
        }
    }
}
