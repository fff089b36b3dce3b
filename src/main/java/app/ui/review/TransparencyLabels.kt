/*
 * Turns earbud transparency levels and audio modes into translatable keys or localized labels. The
 * key functions return null for null input, while the label function falls back to the off label
 * for null.
 */
package app.ui.review

import android.content.Context
import com.sennheiser.tvclear.R
import nl.cynevo.t4.device.CynevoEarbuds

object TransparencyLabels {
    /**
     * Returns translatable key of given transparency level object.
     */
    fun levelKey(level: CynevoEarbuds.TransparencyLevel?): String? = when (level) {
        // Keys are lowercase with an underscore; for example, Level3 gives "level_3".
        CynevoEarbuds.TransparencyLevel.Level1 -> "level_1"
        CynevoEarbuds.TransparencyLevel.Level2 -> "level_2"
        CynevoEarbuds.TransparencyLevel.Level3 -> "level_3"
        CynevoEarbuds.TransparencyLevel.Level4 -> "level_4"
        CynevoEarbuds.TransparencyLevel.Level5 -> "level_5"
        CynevoEarbuds.TransparencyLevel.Level6 -> "level_6"
        CynevoEarbuds.TransparencyLevel.Level7 -> "level_7"
        CynevoEarbuds.TransparencyLevel.Off -> "off"
        // The branches cover every case without else, so adding a level breaks compilation here
        // until the new level gets a key.
        null -> null
    }

    /**
     * Returns string resource label of given transparency level object.
     */
    fun levelLabel(context: Context, level: CynevoEarbuds.TransparencyLevel?): String = context.getString(when (level) {
        // Off, null and anything not listed reach the else branch and get the off label.
        CynevoEarbuds.TransparencyLevel.Level1 -> R.string.ambient_awareness_level1
        CynevoEarbuds.TransparencyLevel.Level2 -> R.string.ambient_awareness_level2
        CynevoEarbuds.TransparencyLevel.Level3 -> R.string.ambient_awareness_level3
        CynevoEarbuds.TransparencyLevel.Level4 -> R.string.ambient_awareness_level4
        CynevoEarbuds.TransparencyLevel.Level5 -> R.string.ambient_awareness_level5
        CynevoEarbuds.TransparencyLevel.Level6 -> R.string.ambient_awareness_level6
        CynevoEarbuds.TransparencyLevel.Level7 -> R.string.ambient_awareness_level7
        else -> R.string.ambient_awareness_off
    })

    /**
     * Returns translatable key of given audio mode object.
     */
    fun audioModeKey(mode: CynevoEarbuds.AudioMode?): String? = when (mode) {
        // The keys do not follow the profile numbers: Profile1 gives "temp", Profile2 gives
        // "preset_1", and Profile3 gives "preset_2".
        CynevoEarbuds.AudioMode.Profile1 -> "temp"
        CynevoEarbuds.AudioMode.Profile2 -> "preset_1"
        CynevoEarbuds.AudioMode.Profile3 -> "preset_2"
        null -> null
    }
}
