package app.killswitch

import app.version.AppVersionService
import kotlinx.coroutines.Deferred

/**
 * Hands the code and name of the highest newer version to the callback, or nulls when there is
 * none.
 */
internal suspend fun reportFailuresCoroutine(
    deferred: List<Deferred<AppVersionService.AppVersion?>>,
    callback: (String?, String?) -> Unit
) {
    updateRequiredCoroutine(deferred) { _, code, name -> callback(code, name) }
}
