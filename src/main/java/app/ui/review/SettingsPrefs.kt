/*
 * Reads and writes app settings in the default SharedPreferences. All writes share one editor
 * created when the object is first used, and each write is committed with apply(). Stored values
 * that are absent or unknown come back as fixed defaults instead of errors.
 */
package app.ui.review

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.setup.AccessState
import com.galvemex.sennheiser.tvclear.BaseApp

@SuppressLint("CommitPrefEdits")
object SettingsPrefs {

    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApp.instance)

    val prefsEditor: SharedPreferences.Editor = prefs.edit()

    private const val DATA_COLLECTION = "com.sennheiser.tvclear.prefs.DATA_COLLECTION"
    fun getDataCollectionPreference(): AccessState {
        val dataCollection = prefs.getString(DATA_COLLECTION, null)
        // A missing or unrecognized stored label becomes AccessState.Unknown.
        return AccessState.values().find { it.label == dataCollection } ?: AccessState.Unknown
    }

    private const val LICENSE_VERSION = "com.sennheiser.tvclear.prefs.LAST_ACCEPTED_LICENSE_VERSION"
    /**
     * A value of -1 marks "not set" and is returned as null, so a stored -1 also reads as null.
     */
    fun getLicenseVersion(): Int? = prefs.getInt(LICENSE_VERSION, -1).takeIf { it != -1 }

    private const val RATING_REQUEST_EVENT_COUNT_KEY_PREFIX = "com.sennheiser.tvclear.prefs.RATING_REQUEST_EVENT_COUNT_"
    /**
     * Each event name gets its own key under the shared prefix, and an event with no stored count
     * reads as 0.
     */
    fun getRatingRequestEventCount(event: String) = prefs.getInt("$RATING_REQUEST_EVENT_COUNT_KEY_PREFIX$event", 0)
    fun setRatingRequestEventCount(value: Int, event: String) {
        prefsEditor.putInt("$RATING_REQUEST_EVENT_COUNT_KEY_PREFIX$event", value).apply()
    }
}
