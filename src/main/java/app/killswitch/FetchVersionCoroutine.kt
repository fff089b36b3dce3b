/*
 * Fetches a source's app version, passing the configured minimum code or 0.
 */
package app.killswitch

import app.version.AppVersionService

internal suspend fun fetchVersionCoroutine(source: AppVersionService): AppVersionService.AppVersion? =
    source.fetchAppVersion(KillSwitchManager.config?.minVersionCode?.toLong() ?: 0L)
