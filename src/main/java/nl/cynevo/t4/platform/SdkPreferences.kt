package nl.cynevo.t4.platform

import android.content.SharedPreferences

/**
 * The SDK's preferences (set by CynevoServices.init) and the cradle whitelist kept in them: the
 * serial numbers of the cradles that the SDK has connected to.
 */
object SdkPreferences {
    const val WHITELIST = "nl.cynevo.t4.prefs.WHITELIST"

    lateinit var preferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor

    /** The whitelist as a new list; throws when init has not run. */
    fun whitelist(): MutableList<String> =
        ArrayList(preferences.getStringSet(WHITELIST, HashSet()) ?: HashSet())

    fun saveWhitelist(serials: List<String>) {
        editor.putStringSet(WHITELIST, HashSet(serials)).apply()
    }
}
