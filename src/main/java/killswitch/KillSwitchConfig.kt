/*
 * Models the Gson-parsed kill-switch JSON: an "android" map from app key to a template holding
 * minimum and newest version codes, an end-of-life flag and version entries.
 */
package killswitch

import com.google.gson.annotations.SerializedName

class KillSwitchConfig {
    @SerializedName("android")
    private val platforms: HashMap<String, AppTemplate> = hashMapOf(
        appKey to AppTemplate()
    )

    /**
     * The !! throws when the map has no entry under the current appKey.
     */
    fun getAppTemplate(): AppTemplate = platforms[appKey]!!

    companion object {
        /**
         * The default map is built from this value when an instance is created, so it must be set
         * before parsing.
         */
        var appKey = ""
    }

    data class AppTemplate(
        @SerializedName("min_version_code")
        val minVersionCode: String? = "0",
        @SerializedName("newest_version_code")
        val newestVersionCode: String? = "0",
        @SerializedName("end_of_life")
        val endOfLife: Boolean = false,
        @SerializedName("versions")
        val versions: HashMap<String, AppVersion>? = hashMapOf()
    )

    data class AppVersion(
        @SerializedName("code") var code: String? = null,
        @SerializedName("name") var name: String? = null
    )
}
