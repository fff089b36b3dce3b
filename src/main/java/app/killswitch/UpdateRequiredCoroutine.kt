package app.killswitch

import app.version.AppVersionService
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

/**
 * Reports true with the highest code and its name, or false with nulls when no version has a code
 * above 0.
 */
internal suspend fun updateRequiredCoroutine(
    deferred: List<Deferred<AppVersionService.AppVersion?>>,
    callback: (Boolean, String?, String?) -> Unit
) {
    // Waits for every fetch; if any of them fails, awaitAll rethrows that failure and the callback
    // is never called.
    val versions = deferred.awaitAll()
    // Keeps the version with the highest code; a code of 0 or less never qualifies
    val maxVer = versions.fold<AppVersionService.AppVersion?, AppVersionService.AppVersion?>(null) { acc, v ->
        if (v != null && (v.versionCode?.toLong() ?: 0L) > (acc?.versionCode?.toLong() ?: 0L)) v else acc
    }
    // Codes "3", "7", "5" give true, "7". An empty or all-null list gives false.
    if (maxVer != null) callback(true, maxVer.versionCode, maxVer.versionName)
    else callback(false, null, null)
}
