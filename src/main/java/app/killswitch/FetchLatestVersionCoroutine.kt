package app.killswitch

import app.version.AppVersionService

/** The newest version when it is above this build's code (0 when there is no config). */
internal suspend fun fetchLatestVersionCoroutine(source: AppVersionService): AppVersionService.AppVersion? =
    source.fetchLatestAppVersion(KillSwitchManager.config?.minVersionCode?.toLong() ?: 0L)
