package app.killswitch

import app.version.AppVersionService

/** True when the source reports that this app has reached its end of life. */
internal suspend fun validateSourceCoroutine(source: AppVersionService): Boolean = source.isUpdateRequired()
