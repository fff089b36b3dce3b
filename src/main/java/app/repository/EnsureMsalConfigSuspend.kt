package app.repository

import com.galvemex.sennheiser.tvclear.network.response.MsalConfigResponse
import app.coroutines.CoroutineLauncher
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File

/**
 * Coroutine body of the MSAL config check in [AuthRepository].
 *
 * Reads the cached `msal_config.json`, parses it, stores its scopes in
 * [AuthRepository.msalScopes], then hands the file on through [ConfigReadySuspend].
 *
 * @param configFile  The cached `msal_config.json` file.
 * @param callback    Receives the config file once the scopes are stored.
 */
internal suspend fun EnsureMsalConfigSuspend(
    configFile: File,
    callback: (File) -> Unit
) {
    val json = configFile.reader(Charsets.UTF_8)
        .use { it.readText() }
    val builder = Moshi.Builder()
    builder.addLast(KotlinJsonAdapterFactory())
    // A null parse result or null scopes falls back to an empty list instead of failing.
    AuthRepository.msalScopes = builder.build()
        .adapter(MsalConfigResponse::class.java)
        .fromJson(json)
        ?.scopes ?: ArrayList()

    // Scopes are assigned before this launch, so the callback always sees them. It runs on the
    // main launcher.
    CoroutineLauncher.launchMain {
        ConfigReadySuspend(configFile, callback)
    }
}

/**
 * Coroutine body that passes the config file to [callback].
 *
 * @param configFile  The config file.
 * @param callback    Receives the config file.
 */
private suspend fun ConfigReadySuspend(
    configFile: File,
    callback: (File) -> Unit
) {
    callback.invoke(configFile)
}
