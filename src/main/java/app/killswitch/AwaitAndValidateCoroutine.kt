package app.killswitch

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

/**
 * Waits for every source and reports true when any of them says end of life; an empty list
 * reports false.
 */
internal suspend fun awaitAndValidateCoroutine(deferred: List<Deferred<Boolean>>, callback: (Boolean) -> Unit) {
    callback(deferred.awaitAll().any { it })
}
