/*
 * Contract for fetching the current and latest app versions with a timeout and for checking
 * whether an update is required; a companion holds a shared kill-switch configuration.
 */
package app.version

import app.killswitch.KillSwitchConfig

interface AppVersionService {
    class AppVersion(val versionCode: String?, val versionName: String?) {
        override fun toString(): String {
            return "AppVersion(versionCode=$versionCode, versionName=$versionName)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppVersion) return false
            if (versionCode != other.versionCode) return false
            if (versionName != other.versionName) return false

            return true
        }

        override fun hashCode(): Int {
            // Null parts hash as 0, so two null fields give 31 * 0 + 0 = 0.
            var result = versionCode?.hashCode() ?: 0
            result = 31 * result + (versionName?.hashCode() ?: 0)
            return result
        }
    }

    suspend fun fetchAppVersion(timeout: Long): AppVersion?

    suspend fun fetchLatestAppVersion(timeout: Long): AppVersion?

    suspend fun isUpdateRequired(): Boolean

    companion object ServiceHolder {
        /**
         * Mutable and null until something assigns it.
         */
        var service: KillSwitchConfig? = null
    }
}
