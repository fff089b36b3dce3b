/*
 * Answers app-version questions from a remote kill-switch config. Each suspend method starts a
 * remote fetch, waits for its callback, then parses the JSON stored under "killswitch_versions"
 * and resumes with a result. Every failure path resumes with false or null instead of throwing: a
 * failed fetch, a missing app key, bad JSON or a null field. loadConfig needs
 * AppVersionService.ServiceHolder.service and its appKey to be set.
 */
package killswitch

import app.version.AppVersionService
import com.google.gson.Gson
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class KillSwitchRepository(val wrapper: RemoteConfigWrapper) : AppVersionService {

    init {
        // class name lookup, result unused
        KillSwitchRepository::class.simpleName
    }

    override suspend fun isUpdateRequired(): Boolean = suspendCoroutine {
        // The outer try covers errors raised while starting the fetch. The inner try covers errors
        // inside the callback, which runs later.
        try {
            wrapper.fetchKillSwitch { result ->
                if (!result) {
                    it.resume(false)
                } else {
                    try {
                        val killSwitchInfo = loadConfig().getAppTemplate()
                        it.resume(killSwitchInfo.endOfLife)
                    } catch (error: Throwable) {
                        it.resume(false)
                    }
                }
            }
        } catch (error: Throwable) {
            it.resume(false)
        }
    }

    override suspend fun fetchAppVersion(versionCode: Long): AppVersionService.AppVersion? = suspendCoroutine {
        try {
            wrapper.fetchKillSwitch { result ->
                if (!result) {
                    it.resume(null)
                } else {
                    try {
                        val minRequiredVersionCode = loadConfig().getAppTemplate().minVersionCode
                        // With versionCode 40 and minVersionCode "42", 40 < 42, so the versions
                        // entry keyed "42" is returned. A versionCode of 42 or more gives null. A
                        // non-numeric code makes toLong throw, which resolves to null.
                        if (versionCode < minRequiredVersionCode!!.toLong()) {
                            // The JSON is parsed a second time here. The lookup key is the version
                            // code string itself, so versions must be keyed by that exact text.
                            val minAppVersion = loadConfig().getAppTemplate().versions!![minRequiredVersionCode]
                            minAppVersion?.let { version ->
                                it.resume(
                                    AppVersionService.AppVersion(
                                        version.code,
                                        version.name
                                    )
                                )
                            } ?: it.resume(null)
                        } else {
                            it.resume(null)
                        }
                    } catch (error: Throwable) {
                        it.resume(null)
                    }
                }
            }
        } catch (error: Throwable) {
            it.resume(null)
        }
    }

    override suspend fun fetchLatestAppVersion(versionCode: Long): AppVersionService.AppVersion? = suspendCoroutine {
        try {
            wrapper.fetchKillSwitch { result ->
                if (!result) {
                    it.resume(null)
                } else {
                    try {
                        // Same flow as fetchAppVersion, but compares against newestVersionCode and
                        // returns the entry keyed by that code.
                        val minRequiredVersionCode = loadConfig().getAppTemplate().newestVersionCode
                        if (versionCode < minRequiredVersionCode!!.toLong()) {
                            val minAppVersion = loadConfig().getAppTemplate().versions!![minRequiredVersionCode]
                            minAppVersion?.let { version ->
                                it.resume(
                                    AppVersionService.AppVersion(
                                        version.code,
                                        version.name
                                    )
                                )
                            } ?: it.resume(null)
                        } else {
                            it.resume(null)
                        }
                    } catch (error: Throwable) {
                        it.resume(null)
                    }
                }
            }
        } catch (error: Throwable) {
            it.resume(null)
        }
    }

    /**
     * Returns only from inside both let blocks. A null service or null appKey reaches the
     * exception, which callers turn into false or null.
     */
    private fun loadConfig(): KillSwitchConfig {
        AppVersionService.ServiceHolder.service?.let { killSwitch ->
            killSwitch.appKey?.let {
                KillSwitchConfig.appKey = it // 'appKey' must be set before deserialize KillSwitchConfig object
                val config = Gson().fromJson(wrapper.remoteConfig.getString("killswitch_versions"), KillSwitchConfig::class.java)!!
                return config
            }
        }

        throw RuntimeException("KillSwitch not properly initialized")
    }
}
